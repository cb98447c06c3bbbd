package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's own profile: the settings (about me, the three permissions, the picture),
 * the rating (the average of the user's reviews), the profession, a new picture kept in the
 * uploads under users/, and the home and office locations, chosen from the countries, regions and
 * cities of the data file stubs/backend/places.txt (read from the project's directory).
 */
final class Profiles {

    /** A place of the data file: its id is its line number, and only a city has coordinates. */
    private static final class Place {
        final int id;
        final int in;
        final String name;
        final String latitude;
        final String longitude;

        Place(int id, int in, String[] fields) {
            this.id = id;
            this.in = in;
            this.name = fields[0];
            this.latitude = fields.length > 1 ? fields[1] : "0";
            this.longitude = fields.length > 1 ? fields[2] : "0";
        }
    }

    private final Backend backend;
    private final Map<Integer, Place> places = new LinkedHashMap<>();

    Profiles(Backend backend) throws IOException {
        this.backend = backend;
        List<String> lines = Files.readAllLines(Paths.get("stubs/backend/places.txt"), StandardCharsets.UTF_8);
        int[] last = new int[3];
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (!line.startsWith("#")) {
                int level = (line.length() - line.trim().length()) / 2;
                Place place = new Place(i + 1, level == 0 ? 0 : last[level - 1], line.trim().split(";"));
                last[level] = place.id;
                places.put(place.id, place);
            }
        }
        backend.route("user/settings", this::settings);
        backend.route("user/myrating", call -> Backend.ok(Json.obj("avg", Relations.average(call.user))));
        backend.route("user/update", call -> {
            call.user.profession = call.param("profession");
            return Backend.ok(Json.obj("profession", call.user.profession));
        });
        backend.route("user/uploadpic", this::picture);
        backend.route("user/get-countries", call -> Backend.ok(within(0)));
        backend.route("user/get-regions", call -> Backend.ok(within(Integer.parseInt(call.param("country_id")))));
        backend.route("user/get-cities", call -> Backend.ok(within(Integer.parseInt(call.param("region_id")))));
        backend.route("user/save-location", this::saveLocation);
        backend.route("user/get-location", call -> Backend.ok(Json.obj("address", locations(call.user))));
    }

    private Object settings(Backend.Call call) {
        User user = call.user;
        user.aboutMe = call.param("about_me");
        user.allowRequests = call.param("allow_requests");
        user.allowRecommend = call.param("allow_recommend");
        user.allowMessages = call.param("allow_messages");
        user.profilePic = call.param("profile_pic");
        return Backend.ok(user.settings());
    }

    /** Answers with the new picture's URL under "picurl", beside the status, where the profile screens read it. */
    private Object picture(Backend.Call call) {
        call.user.profilePic = backend.upload("users/" + backend.uploads.size() + ".png", call.param("image"));
        return Json.obj("status", true, "picurl", call.user.profilePic);
    }

    /** Keeps the posted addresses (a JSON array of type, country, region, city ids and zipcode) in place of the user's. */
    @SuppressWarnings("unchecked")
    private Object saveLocation(Backend.Call call) {
        call.user.locations = (List<Map<String, Object>>) Json.read(call.param("address"));
        return Backend.ok(locations(call.user));
    }

    /**
     * The user's addresses as the screens show them again: the ids and names of the country,
     * region and city (0 and "" where none was chosen), the regions and cities to choose from,
     * and the city's coordinates.
     */
    List<Object> locations(User user) {
        List<Object> locations = new ArrayList<>();
        for (Map<String, Object> address : user.locations) {
            int country = id(address, "country");
            int region = id(address, "region");
            int city = id(address, "city");
            Place at = places.get(city);
            locations.add(Json.obj("type", address.get("type"), "zipcode", address.get("zipcode"),
                    "country", country, "region", region, "city", city,
                    "country_name", name(country), "regions_name", name(region), "Cities_name", name(city),
                    "regions", within(country), "cities", region == 0 ? Collections.emptyList() : within(region),
                    "latitude", at == null ? "0" : at.latitude, "longitude", at == null ? "0" : at.longitude));
        }
        return locations;
    }

    /** The places that lie in the one with this id, in the file's order; the countries for 0. */
    private List<Object> within(int id) {
        List<Object> within = new ArrayList<>();
        for (Place place : places.values()) {
            if (place.in == id) {
                within.add(Json.obj("id", place.id, "name", place.name));
            }
        }
        return within;
    }

    private String name(int id) {
        Place place = places.get(id);
        return place == null ? "" : place.name;
    }

    private static int id(Map<String, Object> address, String key) {
        return ((Number) address.get(key)).intValue();
    }
}
