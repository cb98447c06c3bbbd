/*
 * Shows the user's notifications grouped under date headers and opens a matching screen when one
 * is tapped. After the view is created, getNotifications posts the user's email through
 * DataFetching and clears every pending notification. onReponse parses each "data" entry with
 * JSONUtils and files it in listHashMap under its "date" string. createNotifications then flattens
 * the groups into consolidatedList, with a DateItem header before each group's NotificationItem
 * rows, and passes that list to the adapter. Both collections are built in onCreateView, so a
 * reply has to arrive after the view exists.
 */
package com.example.com.skillset.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.com.skillset.MainActivity;
import com.example.com.skillset.adapter.NotificationAdapter;
import com.example.com.skillset.data.Friends;
import com.example.com.skillset.data.Notifications;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.example.com.skillset.ui.DateItem;
import com.example.com.skillset.ui.ListItem;
import com.example.com.skillset.ui.NotificationItem;
import com.example.com.skillset.util.JSONUtils;
import com.trius.skillsavvy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as both the adapter's tap handler and the receiver of the network result.
 */
public class NotificationsFragment extends Fragment implements NotificationAdapter.NotifOnClickHandler, DataFetching.OnResponse {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private NotificationAdapter notificationAdapter;
    /**
     * A flat sequence of date headers, each followed by that date's notification rows; this is the
     * exact list the adapter displays.
     */
    private List<ListItem> consolidatedList;
    /**
     * Maps each date string to its notifications in arrival order. LinkedHashMap keeps keys in the
     * order they first appear, and that order becomes the order of the headers.
     */
    private LinkedHashMap<String, List<Notifications>> listHashMap;

    private OnFragmentInteractionListener mListener;
    private Unbinder unbinder;

    /**
     * ButterKnife fills these fields in onCreateView through the generated binding, which writes
     * them directly; unbind sets them back to null.
     */
    @BindView(R.id.notifications_list) RecyclerView notifications_list;
    @BindView(R.id.no_network) TextView no_network;
    @BindView(R.id.no_notif) TextView no_notif;
    @BindView(R.id.progress_bar) ProgressBar progress_bar;

    public NotificationsFragment() {};

    public static NotificationsFragment newInstance(String param1, String param2) {
        NotificationsFragment fragment = new NotificationsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        unbinder = ButterKnife.bind(this, view);

        consolidatedList = new ArrayList<ListItem>();
        notificationAdapter = new NotificationAdapter(this);
        notifications_list.setLayoutManager(new LinearLayoutManager(getContext()));
        notifications_list.setAdapter(notificationAdapter);

        // Starts empty for each new view, so groups from an earlier view are not carried over.
        listHashMap = new LinkedHashMap<String, List<Notifications>>();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getNotifications();
    }

    private void getNotifications() {

        NetworkCalls networkCalls = NetworkCalls.getInstance();

        boolean isConnected = networkCalls.isConnected();
        // When offline, only the no-network text is shown and no request is sent.
        if (!isConnected) {
            no_network.setVisibility(View.VISIBLE);
            return;
        }

        progress_bar.setVisibility(View.VISIBLE);
        String url = networkCalls.getURL("getNotificationsURL");

        SharedPreferenceData sharedPreferenceData = new SharedPreferenceData(getContext());
        String emailID = sharedPreferenceData.getEmailID();
        Map params = new HashMap();
        // The stored email of the signed-in user is the only request parameter.
        params.put("email", emailID);

        DataFetching dataFetching = new DataFetching(this, sharedPreferenceData);
        dataFetching.postCalls(url, params, "get_notifications");

        // Passes "all", where MessagesFragment passes "messages". It runs once postCalls returns,
        // before any reply is handled, and requires the host activity to be a MainActivity.
        DataFetching.clearNotifications((MainActivity)getActivity(), emailID, "all");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here matches the view's lifetime; the binding throws IllegalStateException if
        // unbind is called twice.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onNotifClick(Notifications notifications) {

        String notiftype = notifications.getNotificationType();
        Fragment fragment = null;

        // A switch on a String throws NullPointerException when the type is null; a type that
        // matches no case leaves fragment null, so the tap does nothing.
        switch (notiftype) {

            case "review":
                fragment = new ReviewFragment();
                break;

            case "recommend":
                fragment = new RecommendationFragent();
                break;

            case "add_friend":
                // The tapped friend goes to ProfileOtherFragment as a Parcelable under
                // "search_or_friend".
                Friends selected_friend = notifications.getFriend();
                Bundle bundle = new Bundle();
                bundle.putParcelable("search_or_friend", selected_friend);
                fragment = new ProfileOtherFragment();
                fragment.setArguments(bundle);
                break;
        }

        if(fragment != null) {
            // The chosen fragment replaces the content of R.id.frame and is added to the back
            // stack, so Back returns here; every type uses the tag "Review".
            FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
            trans.setCustomAnimations(android.R.anim.fade_in,
                    android.R.anim.fade_out);
            // commitAllowingStateLoss does not throw if the activity has already saved its state,
            // but then the change can be lost when the activity is restored.
            trans.replace(R.id.frame, fragment, "Review").addToBackStack(null).commitAllowingStateLoss();
        }
    }

    @Override
    public void onReponse(String result, String requestTag) {

        if(result == null || result.equals("error")) {
            if(isAdded()) {
                progress_bar.setVisibility(View.GONE);
                Toast.makeText(getContext(), getString(R.string.general_error), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // After the error branch, a reply that arrives once the fragment has detached is dropped
        // before any view or collection is touched.
        if(!isAdded())
            return;

        // Hidden before parsing, so the progress bar is already gone if a JSONException occurs
        // below.
        progress_bar.setVisibility(View.GONE);

        try {
            JSONObject jObject = new JSONObject(result);
            JSONArray jArray = jObject.getJSONArray("data");

            int len = jArray.length();

            JSONUtils jsonUtils = new JSONUtils();

            if(len > 0) {

                for (int i = 0; i < len; i++) {

                    jObject = jArray.getJSONObject(i);

                    // The date text is used as the key exactly as received, so two spellings of
                    // the same day form separate groups.
                    String key = jObject.getString("date");
                    Log.d("notif", "string key:" + key);

                    Notifications notifications = jsonUtils.readJSONNotifications(jObject);

                    // Entries dated A, B, A end up as A to [first, third] and B to [second].
                    if (listHashMap.containsKey(key)) {
                        List<Notifications> notificationsList = listHashMap.get(key);
                        notificationsList.add(notifications);
                    } else {
                        List<Notifications> notificationsList = new ArrayList<>();
                        notificationsList.add(notifications);
                        listHashMap.put(key, notificationsList);
                    }
                }
                // Runs once, after every entry has been grouped.
                createNotifications();
            } else {
                // An empty "data" array shows the no-notifications text and leaves the adapter
                // empty.
                no_notif.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            // A parse failure only prints the stack trace: no toast is shown, and entries grouped
            // so far never reach the adapter because createNotifications is skipped.
            e.printStackTrace();
        }
    }

    private void createNotifications() {

        // Continuing the example, the result is [header A, first, third, header B, second].
        for (String key : listHashMap.keySet()) {
            DateItem dateItem = new DateItem();
            boolean isToday = checkToday(key);

            if (isToday) {
                dateItem.setDate("Today");
            } else {
                dateItem.setDate(key);
            }
            consolidatedList.add(dateItem);

            for (Notifications notifications : listHashMap.get(key)) {
                NotificationItem notifItem = new NotificationItem();

                // Notifications from any other day are marked not new; today's keep whatever
                // readJSONNotifications set.
                if (!isToday)  {
                   notifications.setNew(false);
                }
                notifItem.setNotifications(notifications);
                consolidatedList.add(notifItem);
            }
        }
        notificationAdapter.setConsolidatedList(consolidatedList);
    }

    /**
     * Returns true only when the text parses as yyyy-MM-dd and exactly equals today's date,
     * formatted in the device's default time zone. A key that parses but has extra characters or
     * different zero padding is therefore not today.
     */
    private boolean checkToday(String date) {
        String parse_pattern = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(parse_pattern);
        boolean isToday = false;

        try {
            // Parsing validates the format; unparseable dates are never "today"
            sdf.parse(date);
            String today_string = sdf.format(new Date());

            if (date.equals(today_string))
                isToday = true;

        } catch (ParseException e) {
            e.printStackTrace();
            isToday = false;
        }

        return isToday;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
