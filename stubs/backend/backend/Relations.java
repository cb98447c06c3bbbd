package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Other users' profiles: friend requests and friends, blocks, favourites, reviews and
 * recommendations, and a user's profile as another user sees it, as the lists of users give it. A
 * friend request, a review and a recommendation are notified to the user who gets them. Between two
 * users of whom one blocked the other go no friend requests and no reviews; a user who doesn't
 * allow friend requests or recommendations gets no request and isn't recommended.
 */
final class Relations {

    private final Backend backend;

    Relations(Backend backend) {
        this.backend = backend;
        backend.route("user/friend", this::friend);
        backend.route("user/block", call -> block(call, true));
        backend.route("user/remove-block", call -> block(call, false));
        backend.route("user/favourite", this::favourite);
        backend.route("user/get-favourite", call -> Backend.ok(profiles(call.user, user(call, "email").favourites, null)));
        backend.route("user/get-block", call -> Backend.ok(profiles(call.user, user(call, "user_from").blocked, null)));
        backend.route("user/get-friends", call -> Backend.ok(profiles(call.user, user(call, "email").friends, null)));
        backend.route("user/get-recommend-friends",
                call -> Backend.ok(profiles(call.user, user(call, "email").friends, user(call, "recommend_user"))));
        backend.route("user/recommend", this::recommend);
        backend.route("reviews", this::reviews);
        backend.route("reviews/create", this::review);
    }

    /** The user's profile as the viewer sees it. */
    static Map<String, Object> profile(User viewer, User user) {
        return Json.obj("userdetails", Json.obj("name", user.name, "email", user.email, "profile_pic", user.profilePic,
                        "about_me", user.aboutMe, "allow_requests", user.allowRequests, "allow_messages", user.allowMessages,
                        "allow_recommend", user.allowRecommend, "logged_in", user.authKey == null ? 0 : 1,
                        "profession", user.profession),
                "favourite", viewer.favourites.contains(user) ? 1 : 0, "friend_request", requestType(viewer, user),
                "avg", average(user), "user_teacher", skillNames(user, "user-as-teacher"),
                "user_student", skillNames(user, "user-as-student"), "user_buddy", skillNames(user, "user-as-buddy"));
    }

    /** The state of a friend request between them, as the viewer sees it. */
    private static String requestType(User viewer, User user) {
        return viewer.friends.contains(user) ? "accepted" : viewer.requested.contains(user) ? "sent"
                : user.requested.contains(viewer) ? "received" : "add";
    }

    /** The mean of the overall ratings of the user's reviews, 0 without any. */
    static double average(User user) {
        double sum = 0;
        for (Backend.Call review : user.reviews) {
            sum += Double.parseDouble(review.param("overall"));
        }
        return user.reviews.isEmpty() ? 0 : sum / user.reviews.size();
    }

    static List<Object> skillNames(User user, String kind) {
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> skill : user.skills.getOrDefault(kind, new ArrayList<>())) {
            names.add(skill.get("skill"));
        }
        return names;
    }

    private static List<Object> profiles(User viewer, Iterable<User> users, User leftOut) {
        List<Object> profiles = new ArrayList<>();
        for (User user : users) {
            if (user != leftOut) {
                profiles.add(profile(viewer, user));
            }
        }
        return profiles;
    }

    private User user(Backend.Call call, String param) {
        return backend.userByEmail(call.param(param));
    }

    private static boolean blocked(User one, User other) {
        return one.blocked.contains(other) || other.blocked.contains(one);
    }

    /**
     * A request goes from "email" to "friend_email", and is accepted by the latter; unfriending
     * ends the friendship either way.
     */
    private Object friend(Backend.Call call) {
        User from = user(call, "email"), to = user(call, "friend_email");
        switch (call.param("action")) {
            case "sent":
                if (blocked(from, to) || !to.allowRequests.equals("1")) {
                    return Backend.fail(Json.obj("message", to.name + " takes no friend request from you."));
                }
                from.requested.add(to);
                Notifications.add(to, "add_friend", from, "sent you a friend request");
                break;
            case "accept":
                if (!from.requested.remove(to)) {
                    return Backend.fail(Json.obj("message", "No such friend request."));
                }
                from.friends.add(to);
                to.friends.add(from);
                break;
            case "unfriend":
                from.friends.remove(to);
                to.friends.remove(from);
                break;
            default:
                return Backend.fail(Json.obj("message", "No such action."));
        }
        return Backend.ok(Json.obj("friend_request", requestType(from, to)));
    }

    private Object block(Backend.Call call, boolean block) {
        User from = user(call, "user_from"), to = user(call, "user_to");
        if (block) {
            from.blocked.add(to);
        } else {
            from.blocked.remove(to);
        }
        return Backend.ok(Json.obj("blocked", from.blocked.contains(to)));
    }

    private Object favourite(Backend.Call call) {
        User user = user(call, "email"), favourite = user(call, "friend_email");
        if (call.param("action").equals("add")) {
            user.favourites.add(favourite);
        } else {
            user.favourites.remove(favourite);
        }
        return Backend.ok(Json.obj("favourite", user.favourites.contains(favourite) ? 1 : 0));
    }

    private Object recommend(Backend.Call call) {
        User user = user(call, "recommend_user");
        if (!user.allowRecommend.equals("1")) {
            return Backend.fail(Json.obj("message", user.name + " takes no recommendations."));
        }
        User to = user(call, "recommend_to");
        to.recommendations.add(call);
        Notifications.add(to, "recommend", call.user, "recommended " + user.name + " to you");
        return Backend.ok(Json.obj("recommend_user", user.email));
    }

    /** The reviews of the user, newest first, with their average. */
    private Object reviews(Backend.Call call) {
        User user = user(call, "email");
        List<Object> reviews = new ArrayList<>();
        for (int i = user.reviews.size() - 1; i >= 0; i--) {
            Backend.Call review = user.reviews.get(i);
            reviews.add(Json.obj("name", review.user.name, "to_name", user.name, "profile_pic", review.user.profilePic,
                    "email", review.user.email, "rating", Double.parseDouble(review.param("overall")),
                    "review", review.param("review"), "review_as", review.param("review_as"),
                    "allow_messages", review.user.allowMessages, "logged_in", review.user.authKey == null ? 0 : 1));
        }
        return Backend.ok(Json.obj("avg", average(user), "review", reviews));
    }

    private Object review(Backend.Call call) {
        User user = user(call, "to_email");
        if (blocked(call.user, user)) {
            return Backend.fail(Json.obj("message", user.name + " takes no review from you."));
        }
        user.reviews.add(call);
        Notifications.add(user, "review", call.user, "reviewed you");
        return Backend.ok(Json.obj("avg", average(user)));
    }
}
