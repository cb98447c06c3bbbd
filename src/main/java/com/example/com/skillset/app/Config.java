/*
 * Collects the app's shared string and integer constants. These include the push-notification
 * topic and broadcast actions, notification tray ids, preference file and key names, and the
 * request names sent to the server. They also cover the base URL for uploaded images, the
 * address-lookup modes, the keys for intent extras and results, and the result codes. Everything
 * is static; nearly all of it is final, and the callers that use these values agree only through
 * the literal strings and numbers defined here.
 */
package com.example.com.skillset.app;

public class Config {

    // global topic to receive app wide push notifications
    public static final String TOPIC_GLOBAL = "global";

    // broadcast receiver intent filters
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    /**
     * Broadcast action for a received push message, kept distinct from REGISTRATION_COMPLETE so a
     * receiver can tell the two apart.
     */
    public static final String PUSH_NOTIFICATION = "pushNotification";

    // id to handle the notification in the notification tray
    public static final int NOTIFICATION_ID = 100;
    /**
     * Differs from NOTIFICATION_ID, so a big-image notification and a plain one can sit in the
     * tray together instead of replacing each other.
     */
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;

    /**
     * Name of the SharedPreferences file; changing it makes previously stored values unreachable
     * under the new name.
     */
    public static final String SHARED_PREF = "ah_firebase";

    /**
     * Unlike the other constants these two are not final, so any code can reassign them at run
     * time.
     */
    public static String FOLDER_NAME="SKILLSAVVY",GETDATA="getdatas";

    // The same "skillsavvy.server" setting as NetworkCalls.BASE_URL points the images elsewhere.
    public static final String IMAGE_BASE_URL = System.getProperty("skillsavvy.server", "http://uploads.example") + "/994_skilltoskill/backend/web/uploads/";

    //shared address keys
    public static final String SHARED_ADDRESSES = "shared_addresses",SHARED_EMAIL="shared_email",SHARED_NAME="shared_name",SHARED_MESSAGE="shared_msg_chat",SHARED_RATING="sahred_rating",SHARED_TEACHER="shared_teacher",SHARED_STUDENT="shared_student",SHARED_BUDDY="shared_buddy",SHARED_FRIEND="shared_friend";

    /**
     * Keys for the profession stored for each of the three roles, matching the teacher, student
     * and buddy keys above.
     */
    public static final String SHARED_PROFESSION_BUDDY = "shared_profession_buddy",SHARED_PROFESSION_TEACHER = "shared_profession_teacher",SHARED_PROFESSION_STUDENT = "shared_profession_student";

    //gender
    public static final String MALE = "M",FEMALE="F",TERMS="terms";

    //notification status

    public static final String NOTIF_TYPE ="notif_type";
    /**
     * The values of this group are compared with the value stored under NOTIF_TYPE, so they must
     * match the strings the server sends exactly.
     */
    public static final String NOTIF_TYPE_REVIEW = "review";
    public static final String NOTIF_TYPE_MESSAGE = "messages";
    public static final String NOTIF_TYPE_RECOMMEND = "recommend";
    public static final String NOTIF_TYPE_S4S = "skill_exchange";
    public static final String NOTIF_TYPE_ADDFRIEND ="add_friend";

    //api url
    public static final String GET_FEED="getfeed",
            POST_FEED ="postfeed",GET_USERDATA ="getUserDATa" ,
            FRIENDS_REQ="friends_requests",PROFILE_IMG_UPLOAD="profile_upload",HOME_IMG_UPLOAD="home_upload",
            PROFILE_SETTINGS_UPDATE="profile_settings_update",REGISTER_FB_USER="registerfbuser",
            GET_SIMILAR="similar_users",REQUEST_ADD="add",FRIENDS_REQ_ADD="add_friend",
            REQUEST_ACCEPTED="accepted",REQUEST_RECEIVED="received",FRIENDS_REQ_ACCEPT="request_accept",
            REQUEST_SENT="sent",SEND_REQ="sent",ACCEPT_REQ="accept",GET_FRIENDS="get_friends",REQUEST_UNBLOCK="unblock",
            GET_BLOCKEDUSERS="getblockedusers",FRIENDS_REQ_UNFRIEND="unfriend",REQUEST_BLOCK="block",UNFRIEND_REQ="unfriend",
            GET_FAVORITES="get_favorites",ADD_FAVORITE="add_favorite",REMOVE_FAVORITE="remove_favorites",
            ADD_REVIEW="add_review",GET_REVIEWS="get_reviews",GET_COMMENTS="get_comments",ADD_COMMENT="add_comment",
            GET_USER_LOCATION="get_user_locns",SUBMIT_LOCNS="submit_locations",
            UPDATE_FIREBASETOKEN="update_token",UPDATE_PROFESSION="update_profession",GET_NOTIFICATIONS_SUMMARY="get_notifications_summary",
            GET_NOTIFICATIONS="get_notifications",CLEAR_NOTIFICATIONS="clear_notifications",
            GET_CHAT_MORE="get_chat_more",GET_CHAT="get_chat",SEND_MESSAGE="send_message",
            SEARCH_BY_LOCATION="search_by_location",SEARCH_QUERY="search_query",
            BUDDY_ADD="add_buddy_skill",BUDDY_DELETE="delete_buddy_skill",BUDDY_UPDATE="update_buddy_skill",
            STUDENT_ADD="add_student_skill",STUDENT_DELETE="delete_student_skill",STUDENT_UPDATE="update_student_skill",
            TEACHER_ADD="add_teacher_skill",TEACHER_DELETE="delete_teacher_skill",TEACHER_UPDATE="update_teacher_skill",
            GET_BUDDY_SKILLS="get_buddy_skills",GET_BUDDY_SKILLS_OTHER= "get_buddy_skills_other",
            GET_TEACHER_SKILLS="get_teacher_skills",GET_TEACHER_SKILLS_OTHER="get_teacher_skills_other",
            GET_STUDENT_SKILLS="get_student_skills",GET_STUDENT_SKILLS_OTHER="get_student_skills_other",
            GET_S4S="get_s4s",REMOVE_S4S="remove_s4s",
            GET_RECOMMENDATIONS="get_recommendations",REMOVE_RECOMMENDATIONS="remove_recommendations",
            GET_COUNTRIES="get_countries",GET_REGIONS="get_regions",GET_REGIONS_OFFICE="get_regions_home",GET_CITIES_OFFICE="get_cities_office",GET_REGIONS_SEARCH="get_regions_search",GET_CITIES_SEARCH="get_cities_search",GET_CITIES="get_cities",
            SEND_RECOMMEND="send_recommendation",
            SEARCH_USERS="search_users",SEARCH_RESULTS="search_results",SUBMIT_REPORT="submit_report",
            LOGOUT="logout";

    // whether to look up an address by location or by name
    public static final int USE_ADDRESS_LOCATION = 2;
    /**
     * Mode codes for an address lookup; the value 1 selects lookup by place name and 2 selects
     * lookup by coordinates.
     */
    public final static int USE_ADDRESS_NAME = 1;

    /**
     * Prefix for every intent key below, so changing it renames all of them at once.
     */
    public static final String PACKAGE_NAME = "com.example.trius.skillset.app";

    // intent extra and result keys
    public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";
    /**
     * Each key is PACKAGE_NAME plus a suffix, for example PACKAGE_NAME + ".RESULT_ADDRESS";
     * senders and receivers must use these same constants to find the extras.
     */
    public static final String RESULT_ADDRESS =  PACKAGE_NAME + ".RESULT_ADDRESS";
    public static final String LOCATION_NAME_DATA_EXTRA =  PACKAGE_NAME + ".LOCATION_NAME_DATA_EXTRA";
    public static final String LOCATION_LATITUDE_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_LATITUDE_DATA_EXTRA";
    public static final String LOCATION_LONGITUDE_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_LONGITUDE_DATA_EXTRA";
    public static final String LOCALITY = PACKAGE_NAME + ".LOCALITY";
    public static final String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_DATA_KEY";
    /**
     * Carries one of USE_ADDRESS_NAME or USE_ADDRESS_LOCATION to choose how an address is fetched.
     */
    public static final String FETCH_TYPE_EXTRA = PACKAGE_NAME + ".FETCH_TYPE_EXTRA";

    // magic numbers that help establish the state of the returned data.
    public static final int SUCCESS_RESULT = 0;
    /**
     * Result codes for delivering an address result, where 0 means success and 1 means failure.
     */
    public static final int FAILURE_RESULT = 1;
}
