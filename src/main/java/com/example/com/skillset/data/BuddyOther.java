package com.example.com.skillset.data;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * Parcelable value object for one buddy skill, which has the same fields as a student skill.
 */
public class BuddyOther extends StudentOther {

    public BuddyOther(String category, String skill, String level, String comments, ArrayList<Locations> addressList, String id) {
        super(category, skill, level, comments, addressList, id);
    }

    protected BuddyOther(Parcel in) {
        super(in);
    }

    public static final Creator<BuddyOther> CREATOR = new Creator<BuddyOther>() {
        @Override
        public BuddyOther createFromParcel(Parcel in) {
            return new BuddyOther(in);
        }

        @Override
        public BuddyOther[] newArray(int size) {
            return new BuddyOther[size];
        }
    };
}
