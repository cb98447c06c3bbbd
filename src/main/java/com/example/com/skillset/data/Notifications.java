/*
 * Holds one entry of a notification list: type, image, heading, message, date text, an isNew flag,
 * the related Friends record and its own picture URI. The constructor sets every field, and each
 * field has a matching getter and setter with no checks or conversion.
 */
package com.example.com.skillset.data;

public class Notifications {
    private String notificationType;
    private String notificationImg;
    private String notifHeading;
    private String notifMessage;
    /**
     * The date is kept as text; no parsing, formatting or ordering happens here.
     */
    private String notifDate;
    private boolean isNew;
    /**
     * Keeps the reference that is passed in, so later edits to that Friends object show through
     * here. Nothing checks it for null.
     */
    private Friends friend;
    /**
     * Stored apart from the friend's own profilePicURI; setting one does not update the other.
     */
    private String profilePicURI;

    public Notifications(String notificationType, String notificationImg, String notifHeading,
                         String notifMessage, String notifDate, boolean isNew, Friends friend, String profilePicURI) {
        this.notificationType = notificationType;
        this.notificationImg = notificationImg;
        this.notifHeading = notifHeading;
        this.notifMessage = notifMessage;
        this.notifDate = notifDate;
        this.isNew = isNew;
        this.friend = friend;
        this.profilePicURI = profilePicURI;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getNotificationImg() {
        return notificationImg;
    }

    public void setNotificationImg(String notificationImg) {
        this.notificationImg = notificationImg;
    }

    public String getNotifHeading() {
        return notifHeading;
    }

    public void setNotifHeading(String notifHeading) {
        this.notifHeading = notifHeading;
    }

    public String getNotifMessage() {
        return notifMessage;
    }

    public void setNotifMessage(String notifMessage) {
        this.notifMessage = notifMessage;
    }

    public String getNotifDate() {
        return notifDate;
    }

    public void setNotifDate(String notifDate) {
        this.notifDate = notifDate;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public Friends getFriend() {
        return friend;
    }

    public void setFriend(Friends friend) {
        this.friend = friend;
    }

    public String getProfilePicURI() {
        return profilePicURI;
    }

    public void setProfilePicURI(String profilePicURI) {
        this.profilePicURI = profilePicURI;
    }
}
