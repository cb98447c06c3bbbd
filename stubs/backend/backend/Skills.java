package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The users' teacher, student and buddy skills: listed by the owner's email (on the own and the
 * other user's paths alike), and the signed-in user's added, updated and deleted by id. A skill's
 * places come back as its "address" list: one entry of type HOME, OFFICE or ONLINE for each such
 * place, and one of type OTHER for each posted address. A HOME or OFFICE place is listed at the
 * owner's saved location of that type.
 */
final class Skills {

    private final Backend backend;
    private final Profiles profiles;
    private int lastId;

    Skills(Backend backend, Profiles profiles) {
        this.backend = backend;
        this.profiles = profiles;
        routeKind("user-as-teacher", Arrays.asList("category", "skill", "has_certification", "experience",
                "age_group", "accept_exchange", "comments"),
                Arrays.asList("certification_names", "languages", "level", "hourly_rate"));
        routeKind("user-as-student", Arrays.asList("category", "skill", "level", "comments"), Collections.<String>emptyList());
        routeKind("user-as-buddy", Arrays.asList("category", "skill", "level", "comments"), Collections.<String>emptyList());
    }

    /** Routes one kind, whose skills have the given text fields and list fields (posted as JSON arrays). */
    private void routeKind(String kind, List<String> texts, List<String> lists) {
        Backend.Route list = call -> {
            User owner = backend.userByEmail(call.param("email"));
            return owner == null ? Backend.fail(Json.obj("message", "No such user.")) : Backend.ok(located(owner, skills(owner, kind)));
        };
        backend.route(kind, list);
        backend.route(kind + "/getskills", list);
        backend.route(kind + "/create", call -> {
            Map<String, Object> skill = Json.obj("id", ++lastId);
            skills(call.user, kind).add(skill);
            fill(skill, call, texts, lists);
            Notifications.exchanges(backend, call.user, kind, call.param("skill"));
            return Backend.ok(skill);
        });
        backend.route(kind + "/update", call -> {
            Map<String, Object> skill = find(call, kind);
            return skill == null ? Backend.fail(Json.obj("message", "No such skill.")) : Backend.ok(fill(skill, call, texts, lists));
        });
        backend.route(kind + "/delete", call -> {
            Map<String, Object> skill = find(call, kind);
            return skill != null && skills(call.user, kind).remove(skill)
                    ? Backend.ok(skill) : Backend.fail(Json.obj("message", "No such skill."));
        });
    }

    /** Gives the skills' HOME and OFFICE places the names and the city's coordinates of the owner's saved location of that type. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> located(User owner, List<Map<String, Object>> skills) {
        for (Object saved : profiles.locations(owner)) {
            Map<String, Object> location = (Map<String, Object>) saved;
            String name = Stream.of("Cities_name", "regions_name", "country_name").map(location::get)
                    .filter(part -> !"".equals(part)).map(String::valueOf).collect(Collectors.joining(", "));
            for (Map<String, Object> skill : skills) {
                for (Object place : (List<Object>) skill.get("address")) {
                    if (location.get("type").equals(((Map<String, Object>) place).get("type"))) {
                        ((Map<String, Object>) place).putAll(Json.obj("name", name,
                                "lat", location.get("latitude"), "lng", location.get("longitude")));
                    }
                }
            }
        }
        return skills;
    }

    private static List<Map<String, Object>> skills(User user, String kind) {
        return user.skills.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private static Map<String, Object> find(Backend.Call call, String kind) {
        for (Map<String, Object> skill : skills(call.user, kind)) {
            if (String.valueOf(skill.get("id")).equals(call.param("id"))) {
                return skill;
            }
        }
        return null;
    }

    /** Sets the skill's fields to the posted ones; a field that was not posted becomes empty. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> fill(Map<String, Object> skill, Backend.Call call, List<String> texts, List<String> lists) {
        for (String name : texts) {
            skill.put(name, call.param(name));
        }
        for (String name : lists) {
            skill.put(name, list(call, name));
        }
        List<Object> places = new ArrayList<>();
        for (Object place : list(call, "place")) {
            // Student and buddy screens post "online" as their checkbox's label.
            if (!place.equals("specific")) {
                places.add(Json.obj("type", place.toString().toUpperCase(), "name", "", "lat", 0, "lng", 0));
            }
        }
        for (Object address : list(call, "address")) {
            ((Map<String, Object>) address).put("type", "OTHER");
            places.add(address);
        }
        skill.put("address", places);
        return skill;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Backend.Call call, String name) {
        return call.param(name).isEmpty() ? new ArrayList<>() : (List<Object>) Json.read(call.param(name));
    }
}
