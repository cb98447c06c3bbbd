package com.google.android.gms.maps.model;

/**
 * Stand-in for Maps' MarkerOptions (see com.google.android.gms.maps.SupportMapFragment): where a
 * marker goes; its title and icon show only on a drawn map.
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

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
