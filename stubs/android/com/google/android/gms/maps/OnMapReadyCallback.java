package com.google.android.gms.maps;

/** Stand-in for Maps' OnMapReadyCallback (see SupportMapFragment): is given the map once it is ready. */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
