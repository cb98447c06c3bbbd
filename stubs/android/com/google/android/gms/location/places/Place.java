package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * Stand-in for Google Play services' Places Place, which is not served: a place that the
 * autocomplete picker gives back, with its address, phone number and coordinates. Its name is its
 * address: the stand-in's places have one text.
 */
public class Place implements Serializable {

    private final String address;
    private final String phoneNumber;
    private final LatLng latLng;

    public Place(String address, String phoneNumber, LatLng latLng) {
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.latLng = latLng;
    }

    public CharSequence getName() {
        return address;
    }

    public CharSequence getAddress() {
        return address;
    }

    public CharSequence getPhoneNumber() {
        return phoneNumber;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
