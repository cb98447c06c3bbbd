package com.example.com.skillset.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable place of a skill: its type (HOME, OFFICE, ONLINE or OTHER), the address shown for it
 * and its coordinates. Fields are flattened by position, so the read and write order must match.
 */
public class Locations implements Parcelable {

    private String type;
    private String detail;
    private double latitude;
    private double longitude;

    public Locations(String type, String detail, double latitude, double longitude) {
        this.type = type;
        this.detail = detail;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    protected Locations(Parcel in) {
        type = in.readString();
        detail = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Creator<Locations> CREATOR = new Creator<Locations>() {
        @Override
        public Locations createFromParcel(Parcel in) {
            return new Locations(in);
        }

        @Override
        public Locations[] newArray(int size) {
            return new Locations[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getDetail() {
        return detail;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(detail);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
