/*
 * Sends a form-encoded POST through the shared Volley queue and reports the outcome to a single
 * OnResponse callback, together with a purpose string chosen by the caller. Callers build one
 * instance per request and pass in the callback and the SharedPreferenceData that the request type
 * receives. postCalls then checks connectivity, queues the request, and later routes the reply by
 * its JSON "status" field. clearNotifications is a static shortcut that requires the given
 * activity to implement OnResponse.
 */
package com.example.com.skillset.networkUtils;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.util.StringRequestAuthListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataFetching {

    private final String TAG = DataFetching.class.getSimpleName();

    OnResponse onResponseHandler;
    NetworkCalls networkCalls;
    SharedPreferenceData sharedData;

    /* Callback receiving the server response together with
    * the purpose the request was made for
    * */
    public interface OnResponse {
        public void onReponse(String response, String purpose);
    }

    /**
     * networkCalls comes from the Application singleton, which is null until NetworkCalls.onCreate
     * has run.
     */
    public DataFetching(OnResponse onResponse, SharedPreferenceData sharedData) {
        this.onResponseHandler = onResponse;
        this.sharedData = sharedData;
        networkCalls = NetworkCalls.getInstance();
    }

    /**
     * Callback outcomes: status true gives (body, purpose). Status false gives ("error", "error"),
     * except for "submit_locations", which gets the raw body. A transport error, or a body without
     * a status, gives ("error", "error"). No connectivity gives ("network_error", "error") before
     * this method returns.
     */
    public void postCalls(String url, final Map<String, String> params, final String purpose) {
        if (networkCalls.isConnected()) {

            StringRequest jsonObjReq = new StringRequestAuthListener(sharedData, Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d(TAG, "responseeeee" + response.toString());
                            if (response != null) {
                                JSONObject responseObj = null;
                                try {
                                    responseObj = new JSONObject(response);
                                    // getBoolean also accepts the strings "true" and "false", so a
                                    // status of "false" counts as a failure just as the boolean
                                    // false does.
                                    if (responseObj.getBoolean("status")) {
                                        onResponseHandler.onReponse(response, purpose);
                                    } else {
                                        // A "submit_locations" request receives the body even when
                                        // status is false, so its caller sees what the server sent
                                        // back.
                                        if(purpose.equals("submit_locations")){
                                            onResponseHandler.onReponse(response, purpose);
                                        }else {
                                            onResponseHandler.onReponse("error", "error");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A body that is not JSON, or has no status, is a failure too.
                                    onResponseHandler.onReponse("error", "error");
                                }

                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e(TAG, "Error: " + error.toString());
                    onResponseHandler.onReponse("error", "error");
                }


            }) {

                @Override
                protected Map<String, String> getParams() {

                    Log.d(TAG, "paramssss" + params.toString());
                    return params;
                }

            };
            // A timeout of 0 ms means the connection waits without a time limit.
            // DefaultRetryPolicy(0, 1, 1f) allows one retry, and the next timeout, 0 + 0 × 1 = 0,
            // stays unlimited, so a request is sent at most twice.
            int socketTimeout = 0;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
            jsonObjReq.setRetryPolicy(policy);
            // The shared tag "json_obj_req" lets
            // NetworkCalls.cancelPendingRequests("json_obj_req") cancel every request sent from
            // here at once.
            networkCalls.addToRequestQueue(jsonObjReq, "json_obj_req");
        } else {
            onResponseHandler.onReponse("network_error", "error");
        }
    }

    /**
     * The cast throws ClassCastException unless the activity implements OnResponse; the reply
     * reaches the activity with purpose "clear_notifications".
     */
    public static void clearNotifications(AppCompatActivity activity, String emailID, String type){
        String url = NetworkCalls.getInstance().getURL("clearNotificationsURL");

        Map<String, String> params = new HashMap<>();
        params.put("email", emailID);
        params.put("type", type);

        OnResponse onResponse = (OnResponse) activity;
        SharedPreferenceData sharedData = new SharedPreferenceData(activity);

        DataFetching dataFetching = new DataFetching(onResponse, sharedData);
        dataFetching.postCalls(url, params, "clear_notifications");
    }

}
