package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The user search: the other users who match each criterion that the search form posts (a name
 * that holds the text, ignoring case; a skill that holds the text, of one of the categories; one of
 * the roles and genders; a saved place in the country, region and city, with the zip code), and the
 * other users whose home lies within NEAR_KM of a point, nearest first.
 */
final class Search {

    /** How near a home must be to the point of a location search, in kilometres. */
    static final double NEAR_KM = 150;

    private final Backend backend;
    private final Profiles profiles;

    Search(Backend backend, Profiles profiles) {
        this.backend = backend;
        this.profiles = profiles;
        backend.route("user/search-user", this::search);
        backend.route("user/getdistance", this::near);
    }

    private Object search(Backend.Call call) {
        List<Object> found = new ArrayList<>();
        for (User user : backend.users) {
            if (user != call.user && user.name.toLowerCase().contains(call.param("name").toLowerCase())
                    && hasSkill(user, call) && anyOf(call, "user_type", (Object[]) user.profession.split(""))
                    && anyOf(call, "gender", user.gender) && livesIn(user, call)) {
                found.add(Relations.profile(call.user, user));
            }
        }
        return Backend.ok(found);
    }

    /** Whether the posted list (a JSON array) is empty or holds one of the values. */
    private static boolean anyOf(Backend.Call call, String name, Object... values) {
        List<Object> list = Skills.list(call, name);
        for (Object value : values) {
            if (list.contains(value)) {
                return true;
            }
        }
        return list.isEmpty();
    }

    private static boolean hasSkill(User user, Backend.Call call) {
        for (List<Map<String, Object>> skills : user.skills.values()) {
            for (Map<String, Object> skill : skills) {
                if (skill.get("skill").toString().toLowerCase().contains(call.param("skill").toLowerCase())
                        && anyOf(call, "category", skill.get("category"))) {
                    return true;
                }
            }
        }
        return call.param("skill").isEmpty() && call.param("category").isEmpty();
    }

    private static boolean livesIn(User user, Backend.Call call) {
        for (Map<String, Object> place : user.locations) {
            if (is(call, "country", place) && is(call, "region", place) && is(call, "city", place) && is(call, "zipcode", place)) {
                return true;
            }
        }
        return (call.param("country") + call.param("region") + call.param("city") + call.param("zipcode")).isEmpty();
    }

    /** Whether the parameter was not posted, or names the place's value (an id or a zip code). */
    private static boolean is(Backend.Call call, String name, Map<String, Object> place) {
        Object value = place.get(name);
        return call.param(name).isEmpty() || call.param(name).equals(value instanceof Number
                ? String.valueOf(((Number) value).intValue()) : String.valueOf(value));
    }

    /** The users near the point, each with their home's coordinates and the names of its places. */
    @SuppressWarnings("unchecked")
    private Object near(Backend.Call call) {
        double lat = Double.parseDouble(call.param("lat")), lng = Double.parseDouble(call.param("long"));
        List<Map<String, Object>> near = new ArrayList<>();
        for (User user : backend.users) {
            for (Object location : profiles.locations(user)) {
                Map<String, Object> home = (Map<String, Object>) location;
                if (user != call.user && home.get("type").equals("HOME") && km(lat, lng, home) <= NEAR_KM) {
                    Map<String, Object> profile = Relations.profile(call.user, user);
                    profile.put("location", Json.obj("HOME", Json.obj("latitude", home.get("latitude"),
                            "longitude", home.get("longitude"), "country", home.get("country_name"),
                            "region", home.get("regions_name"), "city", home.get("Cities_name"))));
                    near.add(profile);
                }
            }
        }
        near.sort(Comparator.comparingDouble(profile -> km(lat, lng, (Map<String, Object>) ((Map<String, Object>) profile.get("location")).get("HOME"))));
        return Backend.ok(near);
    }

    /** The distance between the point and the place along the earth's surface. */
    private static double km(double lat, double lng, Map<String, Object> place) {
        double lat2 = Math.toRadians(Double.parseDouble(place.get("latitude").toString()));
        double lng2 = Math.toRadians(Double.parseDouble(place.get("longitude").toString()));
        double a = Math.pow(Math.sin((lat2 - Math.toRadians(lat)) / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - Math.toRadians(lng)) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }
}
