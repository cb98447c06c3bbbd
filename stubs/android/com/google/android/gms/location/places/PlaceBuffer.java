package com.google.android.gms.location.places;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Places' PlaceBuffer (see GeoDataApi): the place that an id gave, which holds nothing
 * to release; without one its status is an error.
 */
public final class PlaceBuffer implements Result, Releasable {

    private final Place place;

    PlaceBuffer(Place place) {
        this.place = place;
    }

    @Override
    public Status getStatus() {
        return new Status(place == null ? CommonStatusCodes.ERROR : CommonStatusCodes.SUCCESS);
    }

    public Place get(int index) {
        return place;
    }

    /** No third party's data is shown here, so there is nothing to credit. */
    public CharSequence getAttributions() {
        return null;
    }

    @Override
    public void release() {
    }
}
