package com.example.com.skillset.data;

/**
 * One message of a chat: its id, text, the email of the user who wrote it, and the time shown.
 */
public class ChatMessage {
    private String id, message, user, time;

    public ChatMessage(String id, String message, String user, String time) {
        this.id = id;
        this.message = message;
        this.user = user;
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public String getUser() {
        return user;
    }

    public String getTime() {
        return time;
    }
}
