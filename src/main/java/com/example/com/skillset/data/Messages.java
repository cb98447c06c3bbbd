package com.example.com.skillset.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One conversation as the messages list shows it: the other user, the last message and its time.
 * Parcelable, so that it can travel to ChatActivity in the "shared_msg_chat" extra.
 */
public class Messages implements Parcelable {
    private String userName, emailID, profilePic, timestamp, timeago, message;
    private boolean isLoggedIn;

    public Messages(String userName, String emailID, String profilePic, String timestamp,
                    String timeago, String message, boolean isLoggedIn) {
        this.userName = userName;
        this.emailID = emailID;
        this.profilePic = profilePic;
        this.timestamp = timestamp;
        this.timeago = timeago;
        this.message = message;
        this.isLoggedIn = isLoggedIn;
    }

    protected Messages(Parcel in) {
        userName = in.readString();
        emailID = in.readString();
        profilePic = in.readString();
        timestamp = in.readString();
        timeago = in.readString();
        message = in.readString();
        isLoggedIn = in.readByte() != 0;
    }

    public static final Creator<Messages> CREATOR = new Creator<Messages>() {
        @Override
        public Messages createFromParcel(Parcel in) {
            return new Messages(in);
        }

        @Override
        public Messages[] newArray(int size) {
            return new Messages[size];
        }
    };

    public String getUserName() {
        return userName;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTimeago() {
        return timeago;
    }

    public String getMessage() {
        return message;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(emailID);
        dest.writeString(profilePic);
        dest.writeString(timestamp);
        dest.writeString(timeago);
        dest.writeString(message);
        dest.writeByte((byte) (isLoggedIn ? 1 : 0));
    }
}
