package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What users are notified of, newest first (the skill exchanges alone when "skill_exchange" is 1),
 * each with its sender's profile, and removed by id; the users recommended to the signed-in user,
 * and the users similar to them. Skills match by name: a user is similar when one of the two
 * teaches a skill that the other learns as a student, and a skill exchange is notified to both
 * users when a new skill makes one, each teaching a skill (offered for exchange) that the other
 * learns.
 */
final class Notifications {

    private static int lastId;
    private final Backend backend;

    Notifications(Backend backend) {
        this.backend = backend;
        backend.route("user/get-notifications", this::list);
        backend.route("user/remove-notification", call -> Backend.ok(call.user.notifications.removeIf(
                notification -> String.valueOf(notification.get("id")).equals(call.param("id")))));
        backend.route("user/get-recommend", this::recommendations);
        backend.route("user/remove-recommend", call -> Backend.ok(call.user.recommendations.removeIf(
                recommendation -> recommendation.param("recommend_user").equalsIgnoreCase(call.param("recommend_user")))));
        backend.route("user/similiar-user", this::similar);
    }

    /** Notifies the user, as new, of what the sender did (the message); gives the notification. */
    static Map<String, Object> add(User to, String type, User from, String message) {
        Map<String, Object> notification = Json.obj("id", ++lastId, "type", type, "user_from", from.email,
                "message", message, "date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "new", 1);
        to.notifications.add(notification);
        return notification;
    }

    /** Notifies the skill exchanges that the user's new skill of the kind makes with other users. */
    static void exchanges(Backend backend, User user, String kind, String skill) {
        for (User other : backend.users) {
            for (Object teach : offered(user)) {
                for (Object learn : offered(other)) {
                    if (other != user && Relations.skillNames(other, "user-as-student").contains(teach)
                            && Relations.skillNames(user, "user-as-student").contains(learn)
                            && skill.equals(kind.equals("user-as-teacher") ? teach : kind.equals("user-as-student") ? learn : null)) {
                        add(user, "skill_exchange", other, "teaches you " + learn + " for " + teach)
                                .putAll(Json.obj("stu_skill", learn, "teach_skill", teach));
                        add(other, "skill_exchange", user, "teaches you " + teach + " for " + learn)
                                .putAll(Json.obj("stu_skill", teach, "teach_skill", learn));
                    }
                }
            }
        }
    }

    /** The names of the user's teacher skills that are offered for exchange. */
    private static List<Object> offered(User user) {
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> skill : user.skills.getOrDefault("user-as-teacher", new ArrayList<>())) {
            if ("1".equals(skill.get("accept_exchange"))) {
                names.add(skill.get("skill"));
            }
        }
        return names;
    }

    private Object list(Backend.Call call) {
        List<Object> list = new ArrayList<>();
        for (int i = call.user.notifications.size() - 1; i >= 0; i--) {
            Map<String, Object> notification = new LinkedHashMap<>(call.user.notifications.get(i));
            if (!call.param("skill_exchange").equals("1") || notification.get("type").equals("skill_exchange")) {
                User from = backend.userByEmail((String) notification.get("user_from"));
                notification.put("heading", from.name);
                notification.put("details", Relations.profile(call.user, from));
                list.add(notification);
            }
        }
        return Backend.ok(list);
    }

    /** The users recommended to the signed-in user, newest first, with the name of who recommended each. */
    private Object recommendations(Backend.Call call) {
        List<Object> list = new ArrayList<>();
        for (int i = call.user.recommendations.size() - 1; i >= 0; i--) {
            Backend.Call recommendation = call.user.recommendations.get(i);
            Map<String, Object> profile = Relations.profile(call.user, backend.userByEmail(recommendation.param("recommend_user")));
            profile.put("recommended_by", recommendation.user.name);
            list.add(profile);
        }
        return Backend.ok(list);
    }

    private Object similar(Backend.Call call) {
        List<Object> similar = new ArrayList<>();
        for (User user : backend.users) {
            if (user != call.user && (teachesWhatLearns(user, call.user) || teachesWhatLearns(call.user, user))) {
                similar.add(Relations.profile(call.user, user));
            }
        }
        return Backend.ok(similar);
    }

    private static boolean teachesWhatLearns(User teacher, User student) {
        return !Collections.disjoint(Relations.skillNames(teacher, "user-as-teacher"),
                Relations.skillNames(student, "user-as-student"));
    }
}
