package com.example.com.skillset.ui;

/**
 * An item of NotificationAdapter's list. Its type is the adapter's view type: 0 for a date header
 * (DateItem), 1 for a notification row (NotificationItem).
 */
public interface ListItem {

    int getType();
}
