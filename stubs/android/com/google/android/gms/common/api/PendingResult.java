package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' PendingResult (see GoogleApiClient): the stand-ins have their
 * results at once, so the callback is given it as it is set.
 */
public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
