package com.google.android.gms.maps.model;

import java.io.Serializable;

/**
 * Stand-in for Google Play services' Maps LatLng, of which no served version fits: a point's
 * latitude and longitude in degrees.
 */
public final class LatLng implements Serializable {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
