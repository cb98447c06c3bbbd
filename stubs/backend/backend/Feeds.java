package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The home feed: posts with text, an optional picture and place, newest first, and their
 * comments. A posted picture is kept in the uploads under feeds/.
 */
final class Feeds {

    /** A post: the call that sent it, its picture's URL, and its comments in the order written. */
    private static final class Feed {
        final int id;
        final Backend.Call posted;
        final String picture;
        final long createdAt = System.currentTimeMillis() / 1000;
        final List<Map<String, Object>> comments = new ArrayList<>();

        Feed(int id, Backend.Call posted, String picture) {
            this.id = id;
            this.posted = posted;
            this.picture = picture;
        }
    }

    private final Backend backend;
    private final List<Feed> feeds = new ArrayList<>();

    Feeds(Backend backend) {
        this.backend = backend;
        backend.route("feeds", this::list);
        backend.route("feeds/create", this::post);
        backend.route("comments", this::comments);
        backend.route("comments/create", this::comment);
    }

    /** The home page lists everyone's posts; any other, those of the user named by "email". */
    private Object list(Backend.Call call) {
        User user = backend.userByEmail(call.param("email"));
        List<Object> data = new ArrayList<>();
        for (int i = feeds.size() - 1; i >= 0; i--) {
            Feed feed = feeds.get(i);
            if (call.param("page").equals("home") || feed.posted.user == user) {
                data.add(json(feed));
            }
        }
        return Backend.ok(data);
    }

    private Object post(Backend.Call call) {
        int id = feeds.size() + 1;
        String picture = "";
        if (!call.param("picture").isEmpty()) {
            picture = backend.upload("feeds/" + id + ".png", call.param("picture"));
        }
        Feed feed = new Feed(id, call, picture);
        feeds.add(feed);
        return Backend.ok(json(feed));
    }

    private Object comments(Backend.Call call) {
        return Backend.ok(feed(call).comments);
    }

    /** Answers with a list of the one new comment, which CommentsActivity adds to those it shows. */
    private Object comment(Backend.Call call) {
        Feed feed = feed(call);
        Map<String, Object> comment = Json.obj("feed_id", String.valueOf(feed.id), "comment", call.param("comment"),
                "created_at", String.valueOf(System.currentTimeMillis() / 1000), "profile_pic", call.user.profilePic,
                "user_name", call.user.name, "user_email", call.user.email);
        feed.comments.add(comment);
        return Backend.ok(Collections.singletonList(comment));
    }

    private Feed feed(Backend.Call call) {
        return feeds.get(Integer.parseInt(call.param("feed_id")) - 1);
    }

    private static Map<String, Object> json(Feed feed) {
        Backend.Call posted = feed.posted;
        return Json.obj("id", feed.id, "content", posted.param("content"), "feed_as", posted.param("feed_as"),
                "picture", feed.picture, "latitude", posted.param("latitude"), "longitude", posted.param("longitude"),
                "address", posted.param("address"), "profile_pic", posted.user.profilePic, "name", posted.user.name,
                "comments", feed.comments.size(), "created_at", feed.createdAt);
    }
}
