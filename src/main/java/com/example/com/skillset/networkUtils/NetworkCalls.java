/*
 * Acts as the app's Application object, keeping a static reference to itself, a lazily created
 * Volley request queue, and a table that maps short keys to endpoint URLs. onCreate fills the
 * table by joining one base address with fixed paths and then starts AppService; getInstance
 * returns null until that has happened. Other classes look up addresses with getURL, add requests
 * through addToRequestQueue, and check isConnected before sending, as DataFetching does.
 */
package com.example.com.skillset.networkUtils;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.com.skillset.service.AppService;

import java.util.HashMap;
import java.util.Map;

public class NetworkCalls extends Application {


    /**
     * Default request tag, used when addToRequestQueue is given no usable tag.
     */
    public static final String TAG = NetworkCalls.class.getSimpleName();
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static NetworkCalls mInstance;

    /**
     * Stays null until the first getRequestQueue call, and both cancel methods do nothing until
     * then.
     */
    private RequestQueue mRequestQueue;
    /**
     * Keys are case-sensitive and an unknown key gives null: getURL("getSimilarUsersURL") returns
     * null because the stored key is "getsimilarUsersURL".
     */
    private Map<String, String> urlsmap = new HashMap<String, String>();
    // The system property "skillsavvy.server" (scheme, host and port) points the app at another
    // server, such as the stand-in in stubs/backend.
    private final String BASE_URL = System.getProperty("skillsavvy.server", "https://backend-host.example") + "/";

    public static String token;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance works for anything called later in this method.
        mInstance = this;

        // Every entry is BASE_URL plus a fixed path; a server value S gives S +
        // "/backend/web/api/user/create" for registerURL.
        urlsmap.put("registerURL", BASE_URL + "backend/web/api/user/create");
        urlsmap.put("loginURL", BASE_URL + "backend/web/api/user/login");
        urlsmap.put("forgotPasswordURL", BASE_URL + "backend/web/api/user/request-password-reset");
        urlsmap.put("changepasswordURL", BASE_URL + "backend/web/api/user/reset-password");
        urlsmap.put("logoutURL", BASE_URL + "backend/web/api/user/logout");
        urlsmap.put("profilesettingsURL", BASE_URL + "backend/web/api/user/settings");
        urlsmap.put("getSettingsURL", BASE_URL + "backend/web/api/user/myrating");
        urlsmap.put("fbregisterURL", BASE_URL + "backend/web/api/user/createfb");
        urlsmap.put("uploadURL", BASE_URL + "backend/web/api/user/uploadpic");
        urlsmap.put("updateProfessionURL", BASE_URL + "backend/web/api/user/update");
        urlsmap.put("postfeedURL", BASE_URL + "backend/web/api/feeds/create");
        urlsmap.put("getfeedURL", BASE_URL + "backend/web/api/feeds");
        urlsmap.put("addteacherskillURL", BASE_URL + "backend/web/api/user-as-teacher/create");
        urlsmap.put("addbuddyskillURL", BASE_URL + "backend/web/api/user-as-buddy/create");
        urlsmap.put("addstudentskillURL", BASE_URL + "backend/web/api/user-as-student/create");
        urlsmap.put("getteacherskillsURL", BASE_URL + "backend/web/api/user-as-teacher");
        urlsmap.put("getstudentskillsURL", BASE_URL + "backend/web/api/user-as-student");
        urlsmap.put("getbuddykillsURL", BASE_URL + "backend/web/api/user-as-buddy");
        urlsmap.put("getcountriesURL", BASE_URL + "backend/web/api/user/get-countries");
        urlsmap.put("getregionsURL", BASE_URL + "backend/web/api/user/get-regions");
        urlsmap.put("getcitiesURL", BASE_URL + "backend/web/api/user/get-cities");
        urlsmap.put("savelocnURL", BASE_URL + "backend/web/api/user/save-location");
        urlsmap.put("searchuserURL", BASE_URL + "backend/web/api/user/search-user");
        urlsmap.put("getteacherskillsOtherURL", BASE_URL + "backend/web/api/user-as-teacher/getskills");
        urlsmap.put("getstudentskillsOtherURL", BASE_URL + "backend/web/api/user-as-student/getskills");
        urlsmap.put("getbuddyskillsOtherURL", BASE_URL + "backend/web/api/user-as-buddy/getskills");
        urlsmap.put("searchbylocationURL", BASE_URL + "backend/web/api/user/getdistance");
        urlsmap.put("favoriteURL", BASE_URL + "backend/web/api/user/favourite");
        urlsmap.put("getfavoriteURL", BASE_URL + "backend/web/api/user/get-favourite");
        urlsmap.put("friendsURL", BASE_URL + "backend/web/api/user/friend");
        urlsmap.put("addcommentsURL", BASE_URL + "backend/web/api/comments/create");
        urlsmap.put("getcommentsURL", BASE_URL + "backend/web/api/comments");
        urlsmap.put("addreviewsURL", BASE_URL + "backend/web/api/reviews/create");
        urlsmap.put("getreviewsURL", BASE_URL + "backend/web/api/reviews");
        urlsmap.put("getfriendsURL", BASE_URL + "backend/web/api/user/get-friends");
        urlsmap.put("sendrecommendURL", BASE_URL + "backend/web/api/user/recommend");
        urlsmap.put("getrecommendationsURL", BASE_URL + "backend/web/api/user/get-recommend");
        urlsmap.put("getrecommendfriendsURL", BASE_URL + "backend/web/api/user/get-recommend-friends");
        urlsmap.put("removerecommendURL", BASE_URL + "backend/web/api/user/remove-recommend");
        urlsmap.put("updateFirebasenotifIDURL", BASE_URL + "backend/web/api/user/update-notify");
        urlsmap.put("getNotificationsURL", BASE_URL + "backend/web/api/user/get-notifications");
        urlsmap.put("getNotificationsSummaryURL", BASE_URL + "backend/web/api/user/get-notifications-summary");
        urlsmap.put("clearNotificationsURL", BASE_URL + "backend/web/api/user/clear-notifications");
        urlsmap.put("removeS4SURL", BASE_URL + "backend/web/api/user/remove-notification");
        urlsmap.put("sendMessageURL", BASE_URL + "backend/web/api/messages/create");
        urlsmap.put("getChatMessagesURL", BASE_URL + "backend/web/api/messages/from");
        urlsmap.put("getMessagesURL", BASE_URL + "backend/web/api/messages");
        urlsmap.put("blockuserURL", BASE_URL + "backend/web/api/user/block");
        urlsmap.put("unblockuserURL", BASE_URL + "backend/web/api/user/remove-block");
        urlsmap.put("getblocedkusersURL", BASE_URL + "backend/web/api/user/get-block");
        urlsmap.put("updateTeacherSkillURL", BASE_URL + "backend/web/api/user-as-teacher/update");
        urlsmap.put("deleteTeacherSkillURL", BASE_URL + "backend/web/api/user-as-teacher/delete");
        urlsmap.put("updatestudentskillURL", BASE_URL + "backend/web/api/user-as-student/update");
        urlsmap.put("deletestudentSkillURL", BASE_URL + "backend/web/api/user-as-student/delete");
        urlsmap.put("updatebuddyskillURL", BASE_URL + "backend/web/api/user-as-buddy/update");
        urlsmap.put("deletebuddyskillURL", BASE_URL + "backend/web/api/user-as-buddy/delete");
        urlsmap.put("submitreportURL", BASE_URL + "backend/web/api/user/report-problem");
        urlsmap.put("pagesURL", BASE_URL + "backend/web/api/site/pages");
        urlsmap.put("getlocationURL", BASE_URL + "backend/web/api/user/get-location");
        urlsmap.put("getsimilarUsersURL", BASE_URL + "backend/web/api/user/similiar-user");

        // Started after the table is complete, so the service sees every key.
        startService(new Intent(this, AppService.class));
    }


    /**
     * The method is synchronized, but the reference it returns is still null before onCreate.
     */
    public static synchronized NetworkCalls getInstance() {
        return mInstance;
    }

    /**
     * Created on the first call only, from the application context, so the queue is not tied to
     * any activity.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    /**
     * A plain map lookup; the table stays empty until onCreate fills it.
     */
    public String getURL(String key) {

        return urlsmap.get(key);

    }

    /**
     * A null or empty tag falls back to TAG, so addToRequestQueue(req, "") tags the request
     * "NetworkCalls".
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Cancels every queued request whose tag equals the given one, and does nothing before the
     * queue exists.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public void cancelAll() {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(true);
        }

    }

    /**
     * Checks only that the device has an active, connected network; a true result says nothing
     * about whether the server answers.
     */
    public boolean isConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }


}
