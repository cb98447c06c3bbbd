package com.google.android.gms.maps.model;

/** Stand-in for Maps' BitmapDescriptor (see BitmapDescriptorFactory): a marker's icon. */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
