package com.google.android.gms.maps.model;

/**
 * Stand-in for Maps' Marker (see com.google.android.gms.maps.SupportMapFragment): a marker on the
 * map; its icon shows only on a drawn map.
 */
public final class Marker {

    private final LatLng position;

    public Marker(MarkerOptions options) {
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
    }
}
