package com.google.android.gms.location.places;

/** Stand-in for Google Play services' Places (see GeoDataApi): the entry to its place data. */
public final class Places {

    /** What a GoogleApiClient adds to reach GeoDataApi. */
    public static final Object GEO_DATA_API = new Object();
    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }
}
