package com.example.com.skillset.ui;

/**
 * The header over the notifications of one date.
 */
public class DateItem implements ListItem {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int getType() {
        return 0;
    }
}
