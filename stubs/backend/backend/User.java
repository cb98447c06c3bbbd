package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A registered user as the stand-in keeps them. */
final class User {
    final int id;
    final String email;
    String name;
    String password;
    String gender;
    String profession;
    String authKey;
    String aboutMe = "";
    String allowRequests = "1";
    String allowRecommend = "1";
    String allowMessages = "1";
    String profilePic = "";
    /** The saved home and office addresses, each as it is posted. */
    List<Map<String, Object>> locations = new ArrayList<>();
    /** Skills by kind ("user-as-teacher", "user-as-student", "user-as-buddy"), each as it is sent. */
    final Map<String, List<Map<String, Object>>> skills = new HashMap<>();
    /** What the user is notified of, each with its "type" (as in the app's Config.NOTIF_TYPE_*). */
    final List<Map<String, Object>> notifications = new ArrayList<>();
    /** Friends, users this one asked to be friends who haven't answered, favourites, blocked users. */
    final Set<User> friends = new LinkedHashSet<>(), requested = new LinkedHashSet<>(),
            favourites = new LinkedHashSet<>(), blocked = new LinkedHashSet<>();
    /** Reviews of this user, and recommendations of other users to them, as they were posted. */
    final List<Backend.Call> reviews = new ArrayList<>(), recommendations = new ArrayList<>();

    User(int id, String email) {
        this.id = id;
        this.email = email;
    }

    Map<String, Object> settings() {
        return Json.obj("about_me", aboutMe, "allow_requests", allowRequests,
                "allow_recommend", allowRecommend, "allow_messages", allowMessages,
                "profile_pic", profilePic);
    }
}
