package com.example.com.skillset.data;

/**
 * Plain holder for one post of the home feed. The place and time are taken as the server sends
 * them, but nothing reads them back, so they are not kept.
 */
public class Feed {

    private String name, profilePicUURI, content, feedAs, picture, address;
    private int feedID, comments;

    public Feed(String name, String profilePicUURI, String content, String feedAs, String picture, String latitude,
                String longitude, String address, long timeStamp, int feedID, int comments) {
        this.name = name;
        this.profilePicUURI = profilePicUURI;
        this.content = content;
        this.feedAs = feedAs;
        this.picture = picture;
        this.address = address;
        this.feedID = feedID;
        this.comments = comments;
    }

    public String getName() {
        return name;
    }

    public String getProfilePicUURI() {
        return profilePicUURI;
    }

    public String getContent() {
        return content;
    }

    public String getFeedAs() {
        return feedAs;
    }

    public String getPicture() {
        return picture;
    }

    public String getAddress() {
        return address;
    }

    public int getFeedID() {
        return feedID;
    }

    public int getComments() {
        return comments;
    }
}
