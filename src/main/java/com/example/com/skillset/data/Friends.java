/*
 * Holds one other user's profile as the app handles it in lists: name, email, about text, three
 * skill lists, picture URI, rating, role flags, permission flags, page flags and notification
 * fields. The class implements Parcelable so instances can be passed between Android components.
 * writeToParcel flattens every field in one fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Getters and setters hand the stored
 * references straight through, so lists are shared with callers rather than copied.
 */
package com.example.com.skillset.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;

public class Friends implements Parcelable {
    /**
     * Plain strings with no format checks. A null value is carried through parcelling as null,
     * because writeString accepts null and readString returns it.
     */
    private String name, emailID, about;
    /**
     * Any of these lists may be null. writeStringList writes a null marker and
     * createStringArrayList turns it back into null, so null survives a parcel round trip and
     * readers must still check for it.
     */
    private ArrayList<String> teacherSkillsList, studentSkillsList, buddySkillsList;
    private String profilePicURI;
    /**
     * Nothing here limits the range; whatever float is passed in is stored and parcelled as is.
     */
    private float rating;
    /**
     * Declaration order lists isBuddy before isStudent, but the constructor and both parcel
     * methods use the order isTeacher, isStudent, isBuddy. Keep that in mind when reading the
     * fields against the parcel code.
     */
    private boolean isTeacher, isBuddy, isStudent, isOnline, isFavorite, isInFavoritePage;
    /**
     * Free text with no checked set of values; it is written to the parcel between the
     * isInFavoritePage and isRequestsAllowed bytes.
     */
    private String requestType;
    private boolean isRequestsAllowed;
    private boolean isMessagesAllowed;
    private boolean isRecommendationsAllowed;
    private boolean isInRecommendationPage;
    private String recommendedBy, notifReceived;
    private boolean isInS4SPage;
    private String notifID;
    private boolean isInBlockPage;


    /**
     * All arguments are positional, and many are adjacent booleans or Strings, so swapping two of
     * them still compiles. The list arguments are stored by reference, so the caller and this
     * object share them.
     */
    public Friends(String name, String emailID, String about,
                   ArrayList<String> teacherSkillsList,
                   ArrayList<String> studentSkillsList, ArrayList<String> buddySkillsList, String profilePicURI, float rating, boolean isTeacher, boolean isStudent,
                   boolean isBuddy, boolean isOnline, boolean isFavorite, boolean isInFavoritePage, String requestType,boolean isRequestsAllowed,boolean isMessagesAllowed,boolean isRecommendationsAllowed,
                   boolean isInRecommendationPage, String recommendedBy, String notifReceived, boolean isInS4SPage, String notifID, boolean isInBlockPage) {
        Log.e("InFrinds Classs", "Requst type" + requestType);
        this.name = name;
        this.emailID = emailID;
        this.about = about;
        this.teacherSkillsList = teacherSkillsList;
        this.studentSkillsList = studentSkillsList;
        this.buddySkillsList = buddySkillsList;
        this.profilePicURI = profilePicURI;
        this.rating = rating;
        this.isTeacher = isTeacher;
        this.isStudent = isStudent;
        this.isBuddy = isBuddy;
        this.isOnline = isOnline;
        this.isFavorite = isFavorite;
        this.isInFavoritePage = isInFavoritePage;
        this.requestType = requestType;
        this.isRequestsAllowed = isRequestsAllowed;
        this.isMessagesAllowed = isMessagesAllowed;
        this.isRecommendationsAllowed = isRecommendationsAllowed;
        this.isInRecommendationPage = isInRecommendationPage;
        this.recommendedBy = recommendedBy;
        this.notifReceived = notifReceived;
        this.isInS4SPage = isInS4SPage;
        this.notifID = notifID;
        this.isInBlockPage = isInBlockPage;
    }

    /**
     * Must read in exactly the order writeToParcel writes, because a Parcel has no field names. If
     * the isStudent and isBuddy reads were swapped, a user written as student-only would come back
     * as buddy-only, and every later read would still line up only by chance of type.
     */
    protected Friends(Parcel in) {
        name = in.readString();
        emailID = in.readString();
        about = in.readString();
        // createStringArrayList builds a new ArrayList, so the rebuilt object does not share lists
        // with the sending side.
        teacherSkillsList = in.createStringArrayList();
        studentSkillsList = in.createStringArrayList();
        buddySkillsList = in.createStringArrayList();
        profilePicURI = in.readString();
        rating = in.readFloat();
        // Booleans travel as one byte each. writeToParcel only writes 1 or 0, and any nonzero byte
        // reads back as true.
        isTeacher = in.readByte() != 0;
        isStudent = in.readByte() != 0;
        isBuddy = in.readByte() != 0;
        isOnline = in.readByte() != 0;
        isFavorite = in.readByte() != 0;
        isInFavoritePage = in.readByte() != 0;
        requestType = in.readString();
        isRequestsAllowed = in.readByte() != 0;
        isMessagesAllowed = in.readByte() != 0;
        isRecommendationsAllowed = in.readByte() != 0;
        isInRecommendationPage = in.readByte() != 0;
        recommendedBy = in.readString();
        notifReceived = in.readString();
        isInS4SPage = in.readByte() != 0;
        notifID = in.readString();
        isInBlockPage = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by its exact name CREATOR when rebuilding a Friends
     * from a Parcel. Renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<Friends> CREATOR = new Creator<Friends>() {
        @Override
        public Friends createFromParcel(Parcel in) {
            return new Friends(in);
        }

        @Override
        public Friends[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills when
            // unparcelling arrays of Friends.
            return new Friends[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Returns the held list itself, so adding or removing skills through the result changes this
     * Friends object.
     */
    public ArrayList<String> getTeacherSkillsList() {
        return teacherSkillsList;
    }

    /**
     * Stores the caller's list reference; later edits the caller makes to that list show up here.
     */
    public void setTeacherSkillsList(ArrayList<String> teacherSkillsList) {
        this.teacherSkillsList = teacherSkillsList;
    }

    public ArrayList<String> getStudentSkillsList() {
        return studentSkillsList;
    }

    public void setStudentSkillsList(ArrayList<String> studentSkillsList) {
        this.studentSkillsList = studentSkillsList;
    }

    public ArrayList<String> getBuddySkillsList() {
        return buddySkillsList;
    }

    public void setBuddySkillsList(ArrayList<String> buddySkillsList) {
        this.buddySkillsList = buddySkillsList;
    }

    public String getProfilePicURI() {
        return profilePicURI;
    }

    public void setProfilePicURI(String profilePicURI) {
        this.profilePicURI = profilePicURI;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    public boolean isStudent() {
        return isStudent;
    }

    public void setStudent(boolean student) {
        isStudent = student;
    }

    public boolean isBuddy() {
        return isBuddy;
    }

    public void setBuddy(boolean buddy) {
        isBuddy = buddy;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isInFavoritePage() {
        return isInFavoritePage;
    }

    public void setInFavoritePage(boolean inFavoritePage) {
        isInFavoritePage = inFavoritePage;
    }


    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public boolean isRequestsAllowed() {
        return isRequestsAllowed;
    }

    public void setRequestsAllowed(boolean requestsAllowed) {
        isRequestsAllowed = requestsAllowed;
    }

    public boolean isMessagesAllowed() {
        return isMessagesAllowed;
    }

    public void setMessagesAllowed(boolean messagesAllowed) {
        isMessagesAllowed = messagesAllowed;
    }

    public boolean isRecommendationsAllowed() {
        return isRecommendationsAllowed;
    }

    public void setRecommendationsAllowed(boolean recommendationsAllowed) {
        isRecommendationsAllowed = recommendationsAllowed;
    }

    public boolean isInRecommendationPage() {
        return isInRecommendationPage;
    }

    public void setInRecommendationPage(boolean inRecommendationPage) {
        this.isInRecommendationPage = inRecommendationPage;
    }

    public String getRecommendedBy() {
        return recommendedBy;
    }

    public void setRecommendedBy(String recommendedBy) {
        this.recommendedBy = recommendedBy;
    }


    public String getNotifReceived() {
        return notifReceived;
    }

    public void setNotifReceived(String notifReceived) {
        this.notifReceived = notifReceived;
    }

    public boolean isInS4SPage() {
        return isInS4SPage;
    }

    public void setInS4SPage(boolean inS4SPage) {
        this.isInS4SPage = inS4SPage;
    }

    public String getNotifID() {
        return notifID;
    }

    public void setNotifID(String notifID) {
        this.notifID = notifID;
    }

    public boolean isInBlockPage() {
        return isInBlockPage;
    }

    public void setInBlockPage(boolean inBlockPage) {
        isInBlockPage = inBlockPage;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. Adding a field means adding one write here and one read in
     * the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(emailID);
        dest.writeString(about);
        dest.writeStringList(teacherSkillsList);
        dest.writeStringList(studentSkillsList);
        dest.writeStringList(buddySkillsList);
        dest.writeString(profilePicURI);
        dest.writeFloat(rating);
        // Each boolean becomes byte 1 for true or 0 for false, matching the != 0 test used when
        // reading.
        dest.writeByte((byte) (isTeacher ? 1 : 0));
        dest.writeByte((byte) (isStudent ? 1 : 0));
        dest.writeByte((byte) (isBuddy ? 1 : 0));
        dest.writeByte((byte) (isOnline ? 1 : 0));
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeByte((byte) (isInFavoritePage ? 1 : 0));
        dest.writeString(requestType);
        dest.writeByte((byte) (isRequestsAllowed ? 1 : 0));
        dest.writeByte((byte) (isMessagesAllowed ? 1 : 0));
        dest.writeByte((byte) (isRecommendationsAllowed ? 1 : 0));
        dest.writeByte((byte) (isInRecommendationPage ? 1 : 0));
        dest.writeString(recommendedBy);
        dest.writeString(notifReceived);
        dest.writeByte((byte) (isInS4SPage ? 1 : 0));
        dest.writeString(notifID);
        dest.writeByte((byte) (isInBlockPage ? 1 : 0));
    }
}
