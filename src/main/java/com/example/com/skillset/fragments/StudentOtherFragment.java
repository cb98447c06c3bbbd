/*
 * Shows another student's learning skills: a spinner of skills fetched from the server by email,
 * the chosen skill's details, its addresses in a two-column grid, and a map of one address.
 * onCreateView binds the views and posts the request. DataFetching then calls onReponse, which
 * fills studentSkills and spinnerMapping and sets the spinner adapter. A spinner selection reaches
 * showData, which fills the views and picks homeLocation. The map arrives separately through
 * getMapAsync, so setMapLocation runs from both showData and onMapReady and acts only once
 * homeLocation and mGoogleMap are both set; tapping a grid address recenters the map through
 * onLocnClick.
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
import com.example.com.skillset.data.Locations;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.data.StudentOther;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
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

public class StudentOtherFragment extends Fragment implements DataFetching.OnResponse, AdapterView.OnItemSelectedListener,
        OnMapReadyCallback, LocationsAdapter.LocnOnClickHandler {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.skill_category)
    TextView skill_category;
    @BindView(R.id.skill_name)
    TextView skill_name;
    @BindView(R.id.skill_level)
    TextView skill_level;
    @BindView(R.id.additional_comments)
    TextView additional_comments;
    @BindView(R.id.student_skills)
    Spinner student_skills;
    @BindView(R.id.student_other_bar)
    ProgressBar student_other_bar;
    @BindView(R.id.stu_container)
    LinearLayout stu_container;
    @BindView(R.id.noskills)
    TextView noskills;
    @BindView(R.id.where_learn_heading)
    TextView where_learn_heading;
    @BindView(R.id.comments_heading)
    TextView comments_heading;
    @BindView(R.id.stu_address_list)
    RecyclerView stu_address_list;
    @BindView(R.id.map_container)
    FrameLayout map_container;

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private Unbinder unbind;
    /**
     * Spinner labels in spinner order; onItemSelected indexes this list by the selected position,
     * so it must stay aligned with the adapter built from it.
     */
    private ArrayList<String> studentSkills;
    /**
     * Maps each spinner label to its parsed skill; two skills with the same label share one entry,
     * and the later one wins for both spinner rows.
     */
    private Map<String, StudentOther> spinnerMapping;
    /**
     * Null until onMapReady runs; every map call below checks it first.
     */
    private GoogleMap mGoogleMap;
    private LocationsAdapter locationsAdapter;
    /**
     * The first non-online address with both coordinates non-zero for the shown skill, or null;
     * showData resets it on every call, so an earlier skill's place is never reused.
     */
    private Locations homeLocation;

    public StudentOtherFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings under ARG_PARAM1 and ARG_PARAM2 only; it does not set "shared_email",
     * so a fragment built only this way sends no request in onCreateView.
     */
    public static StudentOtherFragment newInstance(String param1, String param2) {
        StudentOtherFragment fragment = new StudentOtherFragment();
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
        View rootView = inflater.inflate(R.layout.fragment_student_other, container, false);
        // Binding must come before any use of the view fields below; the returned Unbinder is
        // released in onDestroy.
        unbind = ButterKnife.bind(this, rootView);
        studentSkills = new ArrayList<>();
        spinnerMapping = new HashMap<>();
        Bundle bundle = getArguments();
        locationsAdapter = new LocationsAdapter(this);
        // The grid starts empty and is refilled by showData on each selection.
        stu_address_list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        stu_address_list.setAdapter(locationsAdapter);
        if (bundle != null) {
            // The skills are requested only when the arguments carry this key with a non-null
            // value; otherwise no request is made.
            String email = bundle.getString("shared_email");
            if (email != null)
                getStudentSkills(email);
        }
        return rootView;
    }

    private void getStudentSkills(String email) {
        // onReponse hides the bar on a non-empty list, on an empty list or on a parse failure.
        student_other_bar.setVisibility(View.VISIBLE);
        SharedPreferenceData sharedPreferenceData = new SharedPreferenceData(getActivity());
        String url = NetworkCalls.getInstance().getURL("getstudentskillsOtherURL");
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        // The last argument is a tag for this request; onReponse receives a fromwhom value but
        // never checks it.
        new DataFetching(this, sharedPreferenceData).postCalls(url, params, "get_student_skills_other");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Selection changes call onItemSelected, which fills the detail views. The layout must
        // hold a SupportMapFragment with id map, or the cast or the getMapAsync call fails.
        student_skills.setOnItemSelectedListener(this);
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls every bound view field, so no view may be touched after this.
        unbind.unbind();
    }

    public void onButtonPressed(Uri uri) {
        // Nothing is sent while mListener is null, as it is after onDetach.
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
    public void onReponse(String result, String fromwhom) {
        // A null result or the literal "error" leaves the screen unchanged, with the progress bar
        // still showing.
        if (result != null && !result.equals("error")) {
            try {
                JSONObject data = new JSONObject(result);
                // The response must be an object holding a "data" array; a missing key or wrong
                // type throws JSONException and lands in the catch below.
                JSONArray jsonArray = data.getJSONArray("data");
                int jArraySize = jsonArray.length();
                if (jArraySize > 0) {
                    // The response may arrive after the fragment is detached, when getActivity
                    // returns null and getString throws, so views are touched only while added.
                    if (isAdded()) {
                        stu_container.setVisibility(View.VISIBLE);
                        for (int i = 0; i < jArraySize; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // For example, category "Music" and skill "Guitar" give "Music
                            // :Guitar". getString throws if either key is missing, which ends the
                            // loop with earlier items already added.
                            String spinnerItem = jsonObject.getString("category") + " :" + jsonObject.getString("skill");
                            studentSkills.add(spinnerItem);
                            JSONUtils jsonUtils = new JSONUtils();
                            StudentOther studentOther = jsonUtils.readStudentOther(jsonObject);
                            spinnerMapping.put(spinnerItem, studentOther);
                        }
                        if (studentSkills.size() > 0 && isAdded()) {
                            ArrayAdapter dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.
                                    simple_spinner_dropdown_item, studentSkills);
                            student_other_bar.setVisibility(View.GONE);
                            student_skills.setAdapter(dataAdapter);
                        }
                    }
                } else {
                    // An empty "data" array hides the spinner and shows noskills in its place.
                    if (isAdded()) {
                        student_other_bar.setVisibility(View.GONE);
                        student_skills.setVisibility(View.GONE);
                        noskills.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                // A malformed response hides the progress bar and shows the general error.
                e.printStackTrace();
                if (isAdded()) {
                    student_other_bar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), getString(R.string.general_error), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is valid for studentSkills because the spinner's adapter was built from
        // that same list.
        String key = studentSkills.get(position);
        StudentOther studentOther = spinnerMapping.get(key);

        if (isAdded()) {
            showData(studentOther);
        }
        Log.d("name", "name  :" + studentOther.getSkill());
    }

    /**
     * Fills the detail views from one skill and decides whether the map is shown and where it
     * points.
     */
    private void showData(StudentOther studentOther) {
        //clean the current values and refill with new
        homeLocation = null;
        skill_category.setText(studentOther.getCategory());
        skill_name.setText(studentOther.getSkill());
        skill_level.setText(studentOther.getLevel());
        //Comments
        if (!(TextUtils.isEmpty(studentOther.getComments()))) {
            comments_heading.setVisibility(View.VISIBLE);
            additional_comments.setVisibility(View.VISIBLE);
            additional_comments.setText(studentOther.getComments());
        } else {
            // TextUtils.isEmpty treats null and "" alike, so either one hides both the heading and
            // the text.
            comments_heading.setVisibility(View.GONE);
            additional_comments.setVisibility(View.GONE);
        }
        //Skill Location display
        int listSize = studentOther.getAddressList().size();
        // The grid gets every address, online ones included, even when the map is hidden.
        locationsAdapter.setLocnList(studentOther.getAddressList());
        if (listSize > 0) {
            where_learn_heading.setVisibility(View.VISIBLE);
            // A lone online address has nothing to place on the map; with two or more addresses,
            // online entries are skipped in the search below.
            if (listSize == 1 && studentOther.getAddressList().get(0).getType().equals("ONLINE"))
                map_container.setVisibility(View.GONE);
            else {
                map_container.setVisibility(View.VISIBLE);
                boolean isHomePresent = false;
                for (int i = 0; i < listSize; i++) {
                    Locations locations = studentOther.getAddressList().get(i);
                    // A coordinate of exactly 0 on either axis counts as missing: for addresses
                    // [online, (0, 5), (10.5, 20.25)] the first two are skipped and the third
                    // becomes homeLocation.
                    if (!(locations.getType().equals("ONLINE")) && locations.getLatitude() != 0 && locations.getLongitude() != 0) {
                        homeLocation = locations;
                        isHomePresent = true;
                        break;
                    }
                }
                // If no address qualifies, the map is hidden and homeLocation stays null, so a
                // later onMapReady keeps the default position.
                if (isHomePresent)
                    setMapLocation();
                else
                    map_container.setVisibility(View.GONE);
            }
        } else {
            where_learn_heading.setVisibility(View.GONE);
            map_container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //default-map
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A fixed default position is shown until a skill's location is set, here when one was
        // shown before the map was ready. Zoom gestures stay disabled for the fragment's lifetime.
        LatLng sydney = new LatLng(-33.852, 151.211);
        // Storing the map lets setMapLocation and onLocnClick use it from now on.
        mGoogleMap = googleMap;
        googleMap.addMarker(new MarkerOptions().position(sydney));
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));
        googleMap.getUiSettings().setZoomGesturesEnabled(false);
        // A skill shown before the map was ready gets its location now.
        setMapLocation();
    }

    /**
     * Needs both a chosen location and a ready map. Whichever of showData and onMapReady happens
     * second performs the move; the first one returns without effect.
     */
    private void setMapLocation() {
        if (homeLocation != null) {
            LatLng locn = new LatLng(homeLocation.getLatitude(), homeLocation.getLongitude());
            if (mGoogleMap != null) {
                //Move the camera and add the marker
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locn, 12));
                mGoogleMap.addMarker(new MarkerOptions().position(locn).title(homeLocation.getType()));
            }
        }
    }

    @Override
    public void onLocnClick(Locations locations) {
        // A tap before the map is ready, or on an address with either coordinate 0, does nothing.
        if (mGoogleMap != null && locations.getLatitude() != 0 && locations.getLongitude() != 0) {
            LatLng latLng = new LatLng(locations.getLatitude(), locations.getLongitude());
            // Zoom 12 matches setMapLocation, so both paths frame a location the same way.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
            mGoogleMap.addMarker(new MarkerOptions().position(latLng).title(locations.getType()));
        }
    }


    /**
     * Allows an interaction in this fragment to be communicated
     * to the containing activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called only from onButtonPressed, and only when a listener is set.
         */
        void onFragmentInteraction(Uri uri);
    }
}
