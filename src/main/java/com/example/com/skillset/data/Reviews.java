/*
 * Holds one review record: two names (name and toname), a picture URI, an email id, a numeric
 * rating and comment text. It also holds three flags for the role the rating applies to, plus
 * flags for messaging, online status and whether it is shown from the my-review page. The
 * constructor fills every field, and the getters and setters read and replace them with no
 * validation. Unlike Friends, it does not implement Parcelable, so it cannot be written to a
 * Parcel as it stands.
 */
package com.example.com.skillset.data;

public class Reviews {

    private String name,toname;
    private String profilePicURI;
    /**
     * No range is enforced; any float given to the constructor or to setRating is stored
     * unchanged.
     */
    private float rating;
    private String reviewComments;
    /**
     * The three ratedAs flags are independent of one another. Nothing stops all three, or none,
     * from being true at once.
     */
    private boolean ratedAsTeacher, ratedAsStudent, ratedAsBuddy, isMessagesAllowed, isOnline, isFromMyReviewPage;
    private String emailId;


    /**
     * The parameter order differs from the field order: emailId comes fourth, before rating,
     * although it is declared last. The first four parameters are all Strings, so passing them in
     * the wrong order still compiles.
     */
    public Reviews(String name, String toname, String profilePicURI, String emailId, float rating, String reviewComments,
                   boolean ratedAsTeacher, boolean ratedAsStudent, boolean ratedAsBuddy, boolean isMessagesAllowed, boolean isOnline, boolean isFromMyReviewPage) {
        this.name = name;
        this.toname = toname;
        this.profilePicURI = profilePicURI;
        this.emailId = emailId;
        this.rating = rating;
        this.reviewComments = reviewComments;
        this.ratedAsTeacher = ratedAsTeacher;
        this.ratedAsStudent = ratedAsStudent;
        this.ratedAsBuddy = ratedAsBuddy;
        this.isMessagesAllowed = isMessagesAllowed;
        this.isOnline = isOnline;
        this.isFromMyReviewPage = isFromMyReviewPage;
    }

    public String getProfilePicURI() {
        return profilePicURI;
    }

    public void setProfilePicURI(String profilePicURI) {
        this.profilePicURI = profilePicURI;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getReviewComments() {
        return reviewComments;
    }

    public void setReviewComments(String reviewComments) {
        this.reviewComments = reviewComments;
    }

    public boolean isRatedAsTeacher() {
        return ratedAsTeacher;
    }

    public void setRatedAsTeacher(boolean ratedAsTeacher) {
        this.ratedAsTeacher = ratedAsTeacher;
    }

    public boolean isRatedAsStudent() {
        return ratedAsStudent;
    }

    public void setRatedAsStudent(boolean ratedAsStudent) {
        this.ratedAsStudent = ratedAsStudent;
    }

    public boolean isRatedAsBuddy() {
        return ratedAsBuddy;
    }

    public void setRatedAsBuddy(boolean ratedAsBuddy) {
        this.ratedAsBuddy = ratedAsBuddy;
    }

    public boolean isMessagesAllowed() {
        return isMessagesAllowed;
    }

    public void setMessagesAllowed(boolean messagesAllowed) {
        isMessagesAllowed = messagesAllowed;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public boolean isFromMyReviewPage() {
        return isFromMyReviewPage;
    }

    public void setFromMyReviewPage(boolean fromMyReviewPage) {
        isFromMyReviewPage = fromMyReviewPage;
    }

    public String getToname() {
        return toname;
    }

    public void setToname(String toname) {
        this.toname = toname;
    }
}
