package com.google.android.gms.maps.model;

/**
 * Stand-in for Maps' BitmapDescriptorFactory (see com.google.android.gms.maps.SupportMapFragment):
 * markers' icons, which show only on a drawn map; a hue is an angle on the colour wheel.
 */
public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0;
    public static final float HUE_GREEN = 120;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor();
    }
}
