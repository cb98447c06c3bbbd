package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages between users: sending one, the signed-in user's conversations (newest first), and a
 * chat's pages of PAGE messages (page 1 the newest, each page oldest first). A sent message is a
 * "messages" notification for its receiver until they clear them.
 */
final class Messages {

    static final int PAGE = 10;

    private final Backend backend;
    private final List<Map<String, Object>> messages = new ArrayList<>();

    Messages(Backend backend) {
        this.backend = backend;
        backend.route("messages/create", this::send);
        backend.route("messages", this::conversations);
        backend.route("messages/from", this::chat);
        backend.route("user/clear-notifications", this::clearNotifications);
    }

    private Object send(Backend.Call call) {
        User to = backend.userByEmail(call.param("user_to"));
        if (to == null) {
            return Backend.fail(Json.obj("message", "No such user."));
        }
        Date now = new Date();
        Map<String, Object> message = Json.obj("id", messages.size() + 1, "user_from", call.user.email,
                "user_to", to.email, "message", call.param("message"),
                "date", new SimpleDateFormat("yyyy-MM-dd").format(now),
                "time", new SimpleDateFormat("HH:mm:ss").format(now));
        messages.add(message);
        to.notifications.add(Json.obj("type", "messages", "user_from", call.user.email));
        return Backend.ok(message);
    }

    /** One row per user that the signed-in user has messages with: that user and the last message. */
    private Object conversations(Backend.Call call) {
        Map<String, Object> rows = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Map<String, Object> message = messages.get(i);
            String other = call.user.email.equals(message.get("user_to")) ? (String) message.get("user_from")
                    : call.user.email.equals(message.get("user_from")) ? (String) message.get("user_to") : null;
            if (other != null && !rows.containsKey(other)) {
                User user = backend.userByEmail(other);
                rows.put(user.email, Json.obj("user_from_name", user.name, "user_from", user.email,
                        "user_from_pic", user.profilePic, "message", message.get("message"),
                        "date", message.get("date"), "user_from_login", user.authKey == null ? 0 : 1));
            }
        }
        return Backend.ok(new ArrayList<>(rows.values()));
    }

    private Object chat(Backend.Call call) {
        User other = backend.userByEmail(call.param("user_to"));
        String me = call.user.email, them = other == null ? "" : other.email;
        List<Map<String, Object>> chat = new ArrayList<>();
        for (Map<String, Object> message : messages) {
            Object from = message.get("user_from"), to = message.get("user_to");
            if (from.equals(me) && to.equals(them) || from.equals(them) && to.equals(me)) {
                chat.add(message);
            }
        }
        int end = Math.max(0, chat.size() - (Integer.parseInt(call.param("page")) - 1) * PAGE);
        return Backend.ok(chat.subList(Math.max(0, end - PAGE), end));
    }

    private Object clearNotifications(Backend.Call call) {
        call.user.notifications.removeIf(notification -> notification.get("type").equals(call.param("type")));
        return Backend.ok(Json.obj("message", "Cleared."));
    }
}
