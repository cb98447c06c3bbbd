package com.example.com.skillset.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable value object for one student skill, its places included. Fields are flattened by
 * position, so the read and write order must stay identical.
 */
public class StudentOther implements Parcelable {

    private String category;
    private String skill;
    private String level;
    private String comments;
    private ArrayList<Locations> addressList;
    private String id;

    public StudentOther(String category, String skill, String level, String comments, ArrayList<Locations> addressList, String id) {
        this.category = category;
        this.skill = skill;
        this.level = level;
        this.comments = comments;
        this.addressList = addressList;
        this.id = id;
    }

    protected StudentOther(Parcel in) {
        category = in.readString();
        skill = in.readString();
        level = in.readString();
        comments = in.readString();
        addressList = in.createTypedArrayList(Locations.CREATOR);
        id = in.readString();
    }

    public static final Creator<StudentOther> CREATOR = new Creator<StudentOther>() {
        @Override
        public StudentOther createFromParcel(Parcel in) {
            return new StudentOther(in);
        }

        @Override
        public StudentOther[] newArray(int size) {
            return new StudentOther[size];
        }
    };

    public String getCategory() {
        return category;
    }

    public String getSkill() {
        return skill;
    }

    public String getLevel() {
        return level;
    }

    public String getComments() {
        return comments;
    }

    public ArrayList<Locations> getAddressList() {
        return addressList;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(skill);
        dest.writeString(level);
        dest.writeString(comments);
        dest.writeTypedList(addressList);
        dest.writeString(id);
    }
}
