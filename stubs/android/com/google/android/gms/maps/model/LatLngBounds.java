package com.google.android.gms.maps.model;

/** Stand-in for Maps' LatLngBounds (see LatLng): the area between two corners. */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
