package com.example.com.skillset.util;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.example.com.skillset.data.SharedPreferenceData;

import java.util.HashMap;
import java.util.Map;

/**
 * A StringRequest that sends the signed-in user's auth key in the "x-authkey" header, as the
 * server asks of every call after sign-in.
 */
public class StringRequestAuthListener extends StringRequest {

    private final SharedPreferenceData sharedData;

    public StringRequestAuthListener(SharedPreferenceData sharedData, int method, String url,
                                     Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.sharedData = sharedData;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // Before sign-in there is no key to send.
        if (sharedData.getAuthKey() != null) {
            headers.put("x-authkey", sharedData.getAuthKey());
        }
        return headers;
    }
}
