/*
 * Wraps one SharedPreferences file that holds the signed-in user's session and profile settings.
 * These include login and first-run flags, the auth key, email, name, picture URI, push
 * registration id, profession, about text, permission switches and last location. The constructor
 * opens the file and takes one Editor that every setter reuses. Each setter puts a value and
 * commits at once, so a later getter sees it. Getters read straight from the preferences and
 * return a fixed default when a key is absent.
 */
package com.example.com.skillset.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPreferenceData {
    // Shared preferences file name
    private static final String PREF_NAME = "AppLogin";

    private static String TAG = SharedPreferenceData.class.getSimpleName();

    /**
     * Obtained once in the constructor and shared by every setter. Each setter commits right after
     * its put, so no change is left pending between calls.
     */
    SharedPreferences.Editor editor;
    Context _context;

    // shared pref mode
    int PRIVATE_MODE = 0;

    SharedPreferences pref;

    // All Shared Preferences Keys
    private static final String KEY_IS_LOGGEDIN = "isLoggedIn";
    /**
     * Stored values are looked up by these strings. Changing one leaves any value saved under the
     * old key unreachable, so getters fall back to their defaults.
     */
    private static final String FIRSTIME_LOGGEDIN = "isFirstTimeLogin";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String IS_HOME_ADDED = "IshomeAdded";
    private static final String IS_OFFICE_ADDED = "IsOfficeAdded";
    private static final String AUTH_KEY = "auth_key";
    private static final String EMAIL_ID = "email";
    private static final String USER_NAME = "userName";
    private static final String PROfile_PIC_URI = "profilepicuri";
    private static final String FIREBASE_REGID = "firebaseregID";
    private static final String PROFESSION = "profession";
    private static final String ABOUT_ME = "aboutme";
    private static final String ALLOW_REQUETS = "allowrequests";
    private static final String ALLOW_RECOMMENDATIONS = "allowRecommend";
    private static final String ALLOW_MESSAGES = "allowMessages";
    private static final String USER_LATITUDE = "user_latitude";
    private static final String USER_LONGITUDE = "user_longitude";
    private static final String SKILLS_ADDED_TEACHER = "teacher_skills_added";
    private static final String SKILLS_ADDED_STUDENT = "student_skills_added";
    private static final String SKILLS_ADDED_BUDDY = "buddy_skills_added";


    // Constructor
    public SharedPreferenceData(Context context) {
        this._context = context;
        // Android returns the same SharedPreferences instance for the same name within a process,
        // so several instances of this class see one shared store.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

//set is logged in or not
    public void setLogin(boolean isLoggedIn) {
        editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);
        // commit changes
        editor.commit();
        Log.d(TAG, "User login session modified!");
    }

    //set if it is thr first time login
    public void setfirstLogin(boolean isFirstTimeLogin){
        editor.putBoolean(FIRSTIME_LOGGEDIN,isFirstTimeLogin);

        // commit changes
        editor.commit();
        Log.d(TAG, "User login session first time!");
    }

    //set if IsHomeAdded
    public void setIsHomeAdded(boolean isHomeAdded){
        editor.putBoolean(IS_HOME_ADDED,isHomeAdded);

        // commit changes
        editor.commit();

    }

    //set if IsOfficeAdded
    public void setIsOfficeAdded(boolean isOfficeAdded){
        editor.putBoolean(IS_OFFICE_ADDED,isOfficeAdded);

        // commit changes
        editor.commit();

    }
    //return if user is logged in or not
    public boolean isLoggedIn() {
        // The default is false, so a fresh install reads as logged out until setLogin(true) is
        // stored.
        return pref.getBoolean(KEY_IS_LOGGEDIN, false);
    }

    public boolean isFirstTimeLoggedIn(){
        // The default is true, so this reports a first login on every call until
        // setfirstLogin(false) has been stored.
        return pref.getBoolean(FIRSTIME_LOGGEDIN, true);
    }

    //return whether this is the first launch
    public boolean isFirstTimeLaunch() {
        // The default is true, like isFirstTimeLoggedIn; it stays true until
        // setFirstTimeLaunch(false) is committed.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
    public boolean isHomeAdded() {
        return pref.getBoolean(IS_HOME_ADDED, false);
    }

public boolean isOfficeAdded(){
        return pref.getBoolean(IS_OFFICE_ADDED, false);
}
    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }
//set and get  functions
public String getAuthKey() {
        // When the key is absent, both branches yield null; when it is present, the stored string
        // is returned, which may itself be null if null was put.
        if (pref.contains(AUTH_KEY)) {
            return pref.getString(AUTH_KEY, null);
        } else {
            return null;
        }
}

    public void setAuthKey(String authkey) {
        editor.putString(AUTH_KEY, authkey);
        editor.commit();
    }

public void setEmailId(String emailId){
        editor.putString(EMAIL_ID,emailId);
        editor.commit();
}

    public String getEmailID() {
        // Returns null when no email has been stored, for example before setEmailId is called.
        return pref.getString(EMAIL_ID, null);

    }

    public String getUserName(){
        return pref.getString(USER_NAME,null);
    }

    public void setUserName(String userName){
        editor.putString(USER_NAME,userName);
        editor.commit();
    }

    public String getProfilePic(){
        return pref.getString(PROfile_PIC_URI,null);
    }

    public void setProfilePic(String profilePic){
        editor.putString(PROfile_PIC_URI,profilePic);
        editor.commit();
    }

    // "" until a push registration id is stored: Volley refuses a null parameter, and register
    // and login send this one.
    public String getFirebaseRegid(){return pref.getString(FIREBASE_REGID,"");}

    public void  setFirebaseRegid(String firebaseRegid) {
        editor.putString(FIREBASE_REGID,firebaseRegid);
        editor.commit();
    }

    public String getProfession(){
        return pref.getString(PROFESSION,null);
    }
    public void setProfession(String profession){
        editor.putString(PROFESSION,profession);
        editor.commit();
    }

    public String  getAboutMe(){
        return pref.getString(ABOUT_ME,null);
    }
    public void setAboutMe(String aboutMe){
        editor.putString(ABOUT_ME,aboutMe);
        editor.commit();
    }

    public String getAllowRequets(){
        // These permission switches are stored as strings, not booleans, and read as "0" until a
        // setter stores another value, so callers compare text.
        return pref.getString(ALLOW_REQUETS,"0");
    }
    public void setAllowRequets(String allowRequests){
        editor.putString(ALLOW_REQUETS,allowRequests);
        editor.commit();
    }

    public String getAllowRecommendations(){
        return pref.getString(ALLOW_RECOMMENDATIONS,"0");
    }
    public void setAllowRecommendations(String allowRecomendations){
        editor.putString(ALLOW_RECOMMENDATIONS,allowRecomendations);
        editor.commit();
    }

    public String getAllowMessages(){
        return pref.getString(ALLOW_MESSAGES,"0");
    }
    public void setAllowMessages(String allowMessages){
        editor.putString(ALLOW_MESSAGES,allowMessages);
        editor.commit();
    }

    /**
     * Coordinates are kept as text. An unset location reads as "0" rather than null, and any
     * caller needing numbers must parse the string.
     */
    public String getUserLatitude(){return pref.getString(USER_LATITUDE,"0");}
    public void setUserLatitude(String userLatitude){
        editor.putString(USER_LATITUDE,userLatitude);
        editor.commit();
    }

    public String getUserLongitude(){return pref.getString(USER_LONGITUDE,"0");}
    public void setUserLongitude(String userLongitude){
        editor.putString(USER_LONGITUDE,userLongitude);
        editor.commit();
    }
}
