package com.google.android.gms.maps.model;

/**
 * Stand-in for Maps' MarkerOptions (see com.google.android.gms.maps.SupportMapFragment): where a
 * marker goes; its title shows only on a drawn map.
 */
public final class MarkerOptions {

    LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }
}
