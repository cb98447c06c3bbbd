/*
 * Wraps one Notifications record so it can share NotificationAdapter's list with DateItem headers;
 * the notification stays null until setNotifications is called.
 */
package com.example.com.skillset.ui;

import com.example.com.skillset.data.Notifications;

/**
 * A notification's row under its date header.
 */
public class NotificationItem implements ListItem {

    private Notifications notifications;

    public Notifications getNotifications() {
        return notifications;
    }

    public void setNotifications(Notifications notifications) {
        this.notifications = notifications;
    }

    @Override
    public int getType() {
        return 1;
    }
}
