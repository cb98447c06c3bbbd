/*
 * Shows another user's skills, fetched by email, and where each skill is offered, with a map of
 * one of those places. onCreateView reads "shared_email" from the arguments and posts a request;
 * onReponse fills buddySkills with labels and spinnerMapping from label to parsed BuddyOther, then
 * gives the labels to the spinner. Selecting a label runs showData, which fills the text fields,
 * loads the address grid and picks homeLocation. The map arrives on its own through getMapAsync,
 * so setMapLocation runs both after a selection and in onMapReady; only the call made once both
 * the map and homeLocation exist moves the camera.
 */
package com.example.com.skillset.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.com.skillset.adapter.LocationsAdapter;
import com.example.com.skillset.data.BuddyOther;
import com.example.com.skillset.data.Locations;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.example.com.skillset.ui.SimpleDividerItemDecoration;
import com.example.com.skillset.util.JSONUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.trius.skillsavvy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own network callback, spinner listener, map callback and address-tap handler, so all
 * four entry points share the fields below.
 */
public class BuddyOtherFragment extends Fragment implements DataFetching.OnResponse, AdapterView.OnItemSelectedListener, OnMapReadyCallback, LocationsAdapter.LocnOnClickHandler {

    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.skill_category) TextView skill_category;
    @BindView(R.id.skill_name) TextView skill_name;
    @BindView(R.id.skill_level) TextView skill_level;
    @BindView(R.id.additional_comments) TextView additional_comments;
    @BindView(R.id.buddy_skills) Spinner buddy_skills;
    @BindView(R.id.buddy_other_bar) ProgressBar buddy_other_bar;
    @BindView(R.id.bud_container) LinearLayout bud_container;
    @BindView(R.id.noskills) TextView noskills;
    @BindView(R.id.whre_buddy_heading) TextView whre_buddy_heading;
    @BindView(R.id.comments_heading) TextView comments_heading;
    @BindView(R.id.bud_address_list) RecyclerView bud_address_list;
    @BindView(R.id.map_container) FrameLayout map_container;

    private LocationsAdapter locationsAdapter;

    private Unbinder unbinder;
    private GoogleMap mGoogleMap;
    private String mParam1;
    private String mParam2;
    /**
     * Spinner labels in response order; the spinner position passed to onItemSelected indexes this
     * list.
     */
    private ArrayList<String> buddySkills;
    /**
     * Label to parsed skill. A label repeated in the response appears twice in buddySkills but
     * keeps only its last BuddyOther here, so both spinner rows show the same data.
     */
    private Map<String, BuddyOther> spinnerMapping;
    private OnFragmentInteractionListener mListener;

    /**
     * Set by showData to the first address that can be drawn on the map, and read by
     * setMapLocation; null when no such address exists.
     */
    private Locations homeLocation;

    public BuddyOtherFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BuddyOtherFragment.
     */
    public static BuddyOtherFragment newInstance(String param1, String param2) {
        BuddyOtherFragment fragment = new BuddyOtherFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_buddy_other, container, false);
        // Binding must run before any @BindView field is touched; the Unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this, view);
        // These are rebuilt with each new view, so a recreated view starts with empty lists and
        // waits for a fresh response.
        buddySkills = new ArrayList<>();
        spinnerMapping = new HashMap<>();
        // Passing this as the click handler routes address taps to onLocnClick.
        locationsAdapter = new LocationsAdapter(this);

        // Addresses are laid out in a two-column grid.
        bud_address_list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        bud_address_list.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        bud_address_list.setAdapter(locationsAdapter);

        // The request starts only when the arguments hold "shared_email"; newInstance does not set
        // that key, so a caller must put it into the arguments itself.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String share_mail = bundle.getString("shared_email");
            if (share_mail != null) {
                getBuddySkills(share_mail);
            }
        }
        return view;
    }

    private void getBuddySkills(String share_mail) {
        // onReponse hides the bar again once it has data, an empty list or a parse error.
        buddy_other_bar.setVisibility(View.VISIBLE);
        SharedPreferenceData sp = new SharedPreferenceData(getActivity());
        NetworkCalls networkCalls = NetworkCalls.getInstance();
        String url = networkCalls.getURL("getbuddyskillsOtherURL");
        Map<String, String> data = new HashMap<>();
        data.put("email", share_mail);
        // The tag "get_buddy_skills_other" comes back as the key argument of onReponse, where the
        // result is handled.
        new DataFetching(this, sp).postCalls(url, data, "get_buddy_skills_other");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner has no adapter until onReponse sets one, so selection events can only arrive
        // after the data is parsed.
        buddy_skills.setOnItemSelectedListener(this);
        // The map is a child fragment inside this layout; getMapAsync calls onMapReady later, when
        // the map can be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every bound view field through BuddyOtherFragment_ViewBinding; a second
        // call would throw.
        unbinder.unbind();
    }

    /**
     * Forwards the uri to the listener when one is set; onDetach clears it.
     */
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

    /**
     * Expects {"data":[...]}. A null or "error" response is ignored. A JSONException stops
     * parsing and shows the general error, but entries already read stay in buddySkills and
     * spinnerMapping. Example label: category "Music" with skill "Guitar" gives "Music :Guitar".
     */
    @Override
    public void onReponse(String response, String key) {
        if (response != null && !response.equals("error")) {
            try {
                JSONObject getResponsObj = new JSONObject(response);
                JSONArray dataArr = getResponsObj.getJSONArray("data");
                BuddyOther buddyOther;
                String skill_key;
                int dataArr_len = dataArr.length();
                if (dataArr_len > 0) {
                    // Each isAdded check keeps UI work from running when the response arrives
                    // after the fragment has left its activity.
                    if (isAdded()) {
                        bud_container.setVisibility(View.VISIBLE);
                    }
                    for (int index = 0; index < dataArr_len; index++) {
                        JSONObject dataObj = dataArr.getJSONObject(index);
                        skill_key = dataObj.getString("category") + " :" + dataObj.getString("skill");
                        buddySkills.add(skill_key);
                        JSONUtils jsonUtils = new JSONUtils();
                        buddyOther = jsonUtils.readBuddyJSON(dataObj);
                        Log.d("her len",String.valueOf(buddyOther.getAddressList().size()));
                        spinnerMapping.put(skill_key, buddyOther);
                    }
                    //now the spinner should update with new elements of skill
                    if (buddySkills.size() > 0 && isAdded()) {
                        // The adapter wraps buddySkills itself, so spinner positions line up with
                        // the list that onItemSelected indexes.
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, buddySkills);
                        buddy_other_bar.setVisibility(View.GONE);
                        buddy_skills.setAdapter(adapter);
                    }
                } else {
                    // An empty data array hides the spinner and shows the no-skills text instead.
                    if (isAdded()) {
                        buddy_other_bar.setVisibility(View.GONE);
                        buddy_skills.setVisibility(View.GONE);
                        noskills.setVisibility(TextView.VISIBLE);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                if (isAdded()) {
                    buddy_other_bar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), getString(R.string.general_error), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> spinner, View view, int position, long id) {
        //skills set matching position from list of SkillSet collection
        BuddyOther data = spinnerMapping.get(buddySkills.get(position));
        Log.d("name", "name  :" + String.valueOf(data.getAddressList().size()));
        if (isAdded())
            showData(data);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void showData(BuddyOther data) {
        // Cleared first so that a previous skill's place is never reused, not even by a later
        // onMapReady.
        homeLocation = null;
        skill_category.setText(data.getCategory());
        skill_name.setText(data.getSkill());
        skill_level.setText(data.getLevel());

        // TextUtils.isEmpty treats null and "" alike, so either one hides both the heading and the
        // comment text.
        if (!TextUtils.isEmpty(data.getComments())) {
            comments_heading.setVisibility(View.VISIBLE);
            additional_comments.setVisibility(View.VISIBLE);
            additional_comments.setText(data.getComments());
        } else {
            comments_heading.setVisibility(View.GONE);
            additional_comments.setVisibility(View.GONE);
        }

        int len = data.getAddressList().size();
        Log.d("in buddy other len", String.valueOf(len));
        // The adapter gets the list even when it is empty, which removes rows left from the
        // previous skill.
        locationsAdapter.setLocnList(data.getAddressList());
        if (len > 0){
            whre_buddy_heading.setVisibility(View.VISIBLE);

            // For example, one address of type ONLINE hides the map and returns early, leaving
            // homeLocation null.
            if (len == 1 && data.getAddressList().get(0).getType().equals("ONLINE")){
                map_container.setVisibility(View.GONE);
                return;
            }else {
                map_container.setVisibility(View.VISIBLE);
            }

            //go to get lat long
            boolean found = false;
            // The first address that is not ONLINE and has both coordinates nonzero wins. For
            // example, [ONLINE, latitude 0, latitude 12.5 and longitude 77.5] picks the third,
            // because a zero in either coordinate disqualifies an address.
            for (int k=0; k<len; k++){
                Locations item = data.getAddressList().get(k);
                if (!item.getType().equals("ONLINE") && item.getLatitude() != 0 && item.getLongitude() != 0){
                    //change lat-long
                    homeLocation = item;
                    found = true;
                    break;
                }
            }

            //if home is not updated, hide map
            if (found){
                setMapLocation();
            }else {
                // For example, two ONLINE addresses give no match, so the map stays hidden while
                // the address grid still shows them.
                map_container.setVisibility(View.GONE);
            }
        }else {
            whre_buddy_heading.setVisibility(View.GONE);
            map_container.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until both homeLocation and the map exist. Markers are added without clearing
     * the map, so earlier markers stay; the zoom level is 12.
     */
    private void setMapLocation(){
        if (homeLocation != null){
            LatLng latLng = new LatLng(homeLocation.getLatitude(),homeLocation.getLongitude());
            if (mGoogleMap != null){
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f));
                mGoogleMap.addMarker(new MarkerOptions().position(latLng).title(homeLocation.getType()));
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Before any skill place is known, the fixed coordinate in sydney gets an untitled marker
        // and the camera centres there with no zoom change.
        LatLng sydney = new LatLng(-33.852, 151.211);
        mGoogleMap = googleMap;
        mGoogleMap.addMarker(new MarkerOptions().position(sydney));
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));
        // With zoom gestures off, the fixed zoom of 12 in setMapLocation and onLocnClick is the
        // only zoom change.
        mGoogleMap.getUiSettings().setZoomGesturesEnabled(false);
        // A skill shown before the map was ready gets its location now.
        setMapLocation();
    }

    /**
     * Addresses with a zero latitude or longitude, or a tap before the map is ready, leave the map
     * unchanged.
     */
    @Override
    public void onLocnClick(Locations item) {
        if (mGoogleMap != null && item.getLatitude() != 0 && item.getLongitude() != 0) {
            LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f));
            // Each tap adds another marker titled with the address type; old markers are kept.
            mGoogleMap.addMarker(new MarkerOptions().position(latLng).title(item.getType()));
        }
    }

    /**
     * Interface for a host that wants uris forwarded from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
