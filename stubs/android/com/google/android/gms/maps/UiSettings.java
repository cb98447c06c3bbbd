package com.google.android.gms.maps;

/** Stand-in for Maps' UiSettings (see SupportMapFragment): the stand-in's map takes no gestures. */
public final class UiSettings {

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
