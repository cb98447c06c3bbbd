package com.example.com.skillset.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.example.com.skillset.app.Config;

import java.io.IOException;
import java.util.List;

/**
 * Turns a location, or a place name when the fetch type is USE_ADDRESS_NAME, into an address with
 * Android's Geocoder. The receiver gets SUCCESS_RESULT with the address and its locality (or the
 * next wider area it names), or FAILURE_RESULT when none is found.
 */
public class GeocodeAddressIntentService extends IntentService {

    public GeocodeAddressIntentService() {
        super("GeocodeAddressIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra(Config.RECEIVER);
        Geocoder geocoder = new Geocoder(this);
        List<Address> addresses = null;
        try {
            if (intent.getIntExtra(Config.FETCH_TYPE_EXTRA, 0) == Config.USE_ADDRESS_NAME) {
                addresses = geocoder.getFromLocationName(intent.getStringExtra(Config.LOCATION_NAME_DATA_EXTRA), 1);
            } else {
                addresses = geocoder.getFromLocation(intent.getDoubleExtra(Config.LOCATION_LATITUDE_DATA_EXTRA, 0),
                        intent.getDoubleExtra(Config.LOCATION_LONGITUDE_DATA_EXTRA, 0), 1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        if (addresses == null || addresses.isEmpty()) {
            receiver.send(Config.FAILURE_RESULT, bundle);
        } else {
            Address address = addresses.get(0);
            // A place outside a town has no locality: the next wider area that the address names
            // stands in for it, or "" when it names none.
            String locality = "";
            for (String area : new String[]{address.getAdminArea(), address.getSubAdminArea(), address.getLocality()}) {
                if (area != null) locality = area;
            }
            bundle.putParcelable(Config.RESULT_ADDRESS, address);
            bundle.putString(Config.LOCALITY, locality);
            receiver.send(Config.SUCCESS_RESULT, bundle);
        }
    }
}
