package com.example.com.skillset.util;

import com.example.com.skillset.data.BuddyOther;
import com.example.com.skillset.data.Friends;
import com.example.com.skillset.data.Locations;
import com.example.com.skillset.data.Reviews;
import com.example.com.skillset.data.StudentOther;
import com.example.com.skillset.data.TeacherOther;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's JSON objects into the app's data classes.
 */
public class JSONUtils {

    /**
     * A teacher skill. Its lists arrive as JSON arrays and are joined the way the teacher screens
     * split and show them: certificates with ", ", languages with "," and levels with new lines.
     */
    public static TeacherOther radTeacherData(JSONObject obj) throws JSONException {
        JSONArray rates = obj.getJSONArray("hourly_rate");
        return new TeacherOther(obj.getString("category"), obj.getString("skill"),
                obj.getString("has_certification").equals("1"), join(obj.getJSONArray("certification_names"), ", "),
                obj.getString("experience"), join(obj.getJSONArray("languages"), ","), obj.getString("age_group"),
                join(obj.getJSONArray("level"), "\n"), obj.getString("accept_exchange").equals("1"),
                obj.getString("comments"), readLocations(obj.getJSONArray("address")),
                rates.getString(0), rates.getString(1), rates.getString(2), obj.getString("id"));
    }

    public static StudentOther readStudentOther(JSONObject obj) throws JSONException {
        return new StudentOther(obj.getString("category"), obj.getString("skill"), obj.getString("level"),
                obj.getString("comments"), readLocations(obj.getJSONArray("address")), obj.getString("id"));
    }

    public static BuddyOther readBuddyJSON(JSONObject obj) throws JSONException {
        return new BuddyOther(obj.getString("category"), obj.getString("skill"), obj.getString("level"),
                obj.getString("comments"), readLocations(obj.getJSONArray("address")), obj.getString("id"));
    }

    /**
     * A user as the lists of users give them: their "userdetails" ("profession" holds the letters
     * of their roles, T, S and B), whether the signed-in user made them a favourite, the state of a
     * friend request between the two ("add", "sent", "received" or "accepted"), their average
     * rating and the names of their skills. The page that lists them (FAV, RECOMMEND, S4S or BLOCK)
     * sets its flag; notifID is the id of the notification that lists them.
     */
    public static Friends readJSONFriend(JSONObject obj, String page, String notifID) throws JSONException {
        JSONObject user = obj.getJSONObject("userdetails");
        String roles = user.getString("profession");
        return new Friends(user.getString("name"), user.getString("email"), user.getString("about_me"),
                strings(obj.getJSONArray("user_teacher")), strings(obj.getJSONArray("user_student")),
                strings(obj.getJSONArray("user_buddy")), user.getString("profile_pic"), (float) obj.getDouble("avg"),
                roles.contains("T"), roles.contains("S"), roles.contains("B"), user.getInt("logged_in") == 1,
                obj.getInt("favourite") == 1, page.equals("FAV"), obj.getString("friend_request"),
                user.getString("allow_requests").equals("1"), user.getString("allow_messages").equals("1"),
                user.getString("allow_recommend").equals("1"), page.equals("RECOMMEND"), null, null,
                page.equals("S4S"), notifID, page.equals("BLOCK"));
    }

    /**
     * A review: its author, the user reviewed, the overall rating, the text and the letters of the
     * roles reviewed in ("review_as", such as "T,B"). MYREVIEW is the page of the signed-in user's
     * own reviews.
     */
    public static Reviews readJSONReviews(JSONObject obj, String page) throws JSONException {
        String roles = obj.getString("review_as");
        return new Reviews(obj.getString("name"), obj.getString("to_name"), obj.getString("profile_pic"),
                obj.getString("email"), (float) obj.getDouble("rating"), obj.getString("review"), roles.contains("T"),
                roles.contains("S"), roles.contains("B"), obj.getString("allow_messages").equals("1"),
                obj.getInt("logged_in") == 1, page.equals("MYREVIEW"));
    }

    private static ArrayList<Locations> readLocations(JSONArray array) throws JSONException {
        ArrayList<Locations> locations = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject location = array.getJSONObject(i);
            locations.add(new Locations(location.getString("type"), location.getString("name"),
                    location.getDouble("lat"), location.getDouble("lng")));
        }
        return locations;
    }

    private static ArrayList<String> strings(JSONArray array) throws JSONException {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            strings.add(array.getString(i));
        }
        return strings;
    }

    private static String join(JSONArray array, String separator) throws JSONException {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < array.length(); i++) {
            joined.append(i == 0 ? "" : separator).append(array.getString(i));
        }
        return joined.toString();
    }
}
