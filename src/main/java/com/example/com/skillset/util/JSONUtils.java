package com.example.com.skillset.util;

import com.example.com.skillset.data.BuddyOther;
import com.example.com.skillset.data.Locations;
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

    private static ArrayList<Locations> readLocations(JSONArray array) throws JSONException {
        ArrayList<Locations> locations = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject location = array.getJSONObject(i);
            locations.add(new Locations(location.getString("type"), location.getString("name"),
                    location.getDouble("lat"), location.getDouble("lng")));
        }
        return locations;
    }

    private static String join(JSONArray array, String separator) throws JSONException {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < array.length(); i++) {
            joined.append(i == 0 ? "" : separator).append(array.getString(i));
        }
        return joined.toString();
    }
}
