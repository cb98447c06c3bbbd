package com.example.com.skillset.data;

/**
 * Plain holder for one comment on a feed. The feed id, the writer's email and the time are taken
 * as the server sends them, but nothing reads them back, so they are not kept.
 */
public class Comments {

    private String userName, profilePic, comment;

    public Comments(String feedID, String userEmail, String userName, String profilePic, String comment, String createdAt) {
        this.userName = userName;
        this.profilePic = profilePic;
        this.comment = comment;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getComment() {
        return comment;
    }
}
