package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;

/**
 * Stand-in for Google Play services' Places autocomplete picker, Google's online service, which is
 * not served: IntentBuilder gives the Intent that starts the picker, and getPlace reads back the
 * Place that the picker's result carries under EXTRA_PLACE.
 */
public class PlaceAutocomplete {

    public static final int MODE_OVERLAY = 2;
    public static final String EXTRA_PLACE = "com.google.android.gms.location.places.PLACE";

    public static class IntentBuilder {

        private final int mode;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent("com.google.android.gms.location.places.ui.PICK_PLACE").putExtra("mode", mode);
        }
    }

    /** The picked place, or null when the result carries none, as when the picker was left. */
    public static Place getPlace(Context context, Intent data) {
        return data == null ? null : (Place) data.getSerializableExtra(EXTRA_PLACE);
    }
}
