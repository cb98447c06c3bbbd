package com.example.com.skillset.networkUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * The device's last known location, from Android's LocationManager, and the dialog that offers
 * the location settings when no provider is on.
 */
public class TrackLocation {

    /**
     * Told "YES" when the user goes to the location settings, "NO" when they go on without.
     */
    public interface DialogClickHandler {
        void onClickDialog(String choice);
    }

    private final Context mContext;
    private final DialogClickHandler mHandler;
    private final LocationManager locationManager;
    private Location location;

    public TrackLocation(Context context, DialogClickHandler handler) {
        mContext = context;
        mHandler = handler;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean canGetLocation() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The last fix from GPS, else from the network; null when there is none or the app may not
     * read the location.
     */
    public Location getLocation() {
        try {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            location = null;
        }
        return location;
    }

    // Both read the fix that getLocation found last.
    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle("Location is off")
                .setMessage("Turn on the location to post your place with this post?")
                .setCancelable(false)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHandler.onClickDialog("YES");
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Post without", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHandler.onClickDialog("NO");
                    }
                })
                .show();
    }
}
