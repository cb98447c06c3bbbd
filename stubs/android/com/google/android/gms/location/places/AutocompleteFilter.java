package com.google.android.gms.location.places;

/** Stand-in for Places' AutocompleteFilter (see GeoDataApi): the types of place that predictions keep. */
public final class AutocompleteFilter {
}
