package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

/** Stand-in for Places' AutocompletePrediction (see GeoDataApi): a place that the typed text names. */
public final class AutocompletePrediction {

    private final String placeId;
    private final CharSequence primaryText;

    AutocompletePrediction(String placeId, CharSequence primaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The place's name; the style would mark the matched text, which stays plain here. */
    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        return primaryText;
    }
}
