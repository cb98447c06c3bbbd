/*
 * Lets the user pick a place from autocomplete suggestions, centres a map on it and lists users
 * found there. A Places client built in onCreateView feeds the autocomplete field once onConnected
 * fires. Choosing a suggestion fetches that place by ID, moves the camera and calls searchUsers,
 * whose reply arrives in onReponse. onReponse puts the first result in the list and adds one
 * marker per result to mappingMarkers, so a marker click can switch the list to that marker's
 * friend and recolour it. Tapping a list entry opens a profile fragment on a later handler turn.
 */
package com.example.com.skillset.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.com.skillset.adapter.FriendsAdapter;
import com.example.com.skillset.adapter.PlaceAutocompleteAdapter;
import com.example.com.skillset.data.Friends;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.example.com.skillset.util.JSONUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.trius.skillsavvy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchLocationFragment extends Fragment implements DataFetching.OnResponse, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, AdapterView.OnItemClickListener, GoogleMap.OnMarkerClickListener, FriendsAdapter.FriendOnClickHandler {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "SearchLocationFragment";
    private OnFragmentInteractionListener mListener;
    private GoogleMap googleMapSearch;
    private View view;
    private String mParam1;
    private String mParam2;
    private Unbinder unbinder;
    private GoogleApiClient mGoogleApiClient;
    private PlaceAutocompleteAdapter mAdapter;
    @BindView(R.id.places_autocomplete)
    AutoCompleteTextView places_autocomplete;
    /**
     * Marker last highlighted green by a click; changeIcon turns it back to red on the next click,
     * and it is null until the first click.
     */
    private Marker previousMarker;
    /**
     * Each result's marker and its friend, which a marker click shows.
     */
    private Map<Marker, Friends> mappingMarkers = new HashMap<>();
    /**
     * Passed to the autocomplete adapter in onConnected; it spans every longitude and latitudes
     * from -85 to 85.
     */
    private static final LatLngBounds BOUNDS = new LatLngBounds(
            new LatLng(-85.0, -180.0), new LatLng(85.0, 180.0)); //global search
    @BindView(R.id.search_result_list)
    RecyclerView search_result_list;
    private FriendsAdapter friendsAdapter;
    /**
     * One list object shared with friendsAdapter; each update clears and refills it, then hands it
     * back through setFriendList.
     */
    private ArrayList<Friends> searchList;
    /**
     * Created in onCreateView on the thread that runs it, and used by onClick to defer the switch
     * to the profile screen.
     */
    private Handler mHandler;

    public SearchLocationFragment() {
        Log.d(TAG, "new instanceeeee locn");
    }

    /**
     * Posts the stored email with the given coordinates (for example -33.852 becomes "-33.852") to
     * the location search URL. DataFetching reports back to onReponse with this fragment as
     * listener and the tag "search_by_location", but onReponse parses whatever arrives without
     * checking the tag.
     */
    private void searchUsers(double latt, double longg) {
        SharedPreferenceData sharedPreferenceData = new SharedPreferenceData(getActivity());
        String searchURL = NetworkCalls.getInstance().getURL("searchbylocationURL");
        Map<String, String> paramMap = new HashMap<>();
        SharedPreferenceData sharedPreferenceData1 = new SharedPreferenceData(getContext());
        String userEmail = sharedPreferenceData1.getEmailID();
        paramMap.put("email", userEmail);
        paramMap.put("lat", String.valueOf(latt));
        paramMap.put("long", String.valueOf(longg));
        DataFetching dataFetching = new DataFetching(this, sharedPreferenceData);
        dataFetching.postCalls(searchURL, paramMap, "search_by_location");
    }


    /**
     * onCreate reads these arguments back into mParam1 and mParam2, so they survive the framework
     * recreating the fragment through the empty constructor.
     */
    public static SearchLocationFragment newInstance(String param1, String param2) {
        SearchLocationFragment fragment = new SearchLocationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private static Spanned formatPlaceDetails(Resources res, CharSequence name, String address,
                                              CharSequence phoneNumber, CharSequence websiteUri, Uri attributions) {
        Log.e(TAG, res.getString(R.string.place_details, name, address, phoneNumber,
                websiteUri, attributions));
        return Html.fromHtml(res.getString(R.string.place_details, name, address,
                phoneNumber, websiteUri, attributions));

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
        // A view kept from an earlier onCreateView is first detached from its old parent, so it
        // can be returned again if the inflate below throws InflateException.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.fragment_search_location, container, false);
            unbinder = ButterKnife.bind(this, view);
            buildGoogleApiClient();
            mHandler = new Handler();
            // The list and adapter are rebuilt for each new view, so a new view starts with an
            // empty result list.
            searchList = new ArrayList<>();
            friendsAdapter = new FriendsAdapter(this);
            search_result_list.setLayoutManager(new LinearLayoutManager(getContext()));
            search_result_list.setAdapter(friendsAdapter);

        } catch (InflateException e) {
            /* inflation failed, keep the previously created view */
        }
        return view;
    }

    /**
     * connect() returns at once; onConnected or onConnectionFailed is called later, and
     * autocomplete stays without an adapter until onConnected runs.
     */
    private void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Places.GEO_DATA_API)
                .build();
        mGoogleApiClient.connect();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map is a child fragment of this layout, so it can only be found after the view
        // exists; getMapAsync later calls onMapReady.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Each view builds its own bindings and Places client, so both are released with it.
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        SharedPreferenceData sharedPreferenceData = new SharedPreferenceData(getContext());
        String latt = sharedPreferenceData.getUserLatitude();
        String longg = sharedPreferenceData.getUserLongitude();
        LatLng sydney = new LatLng(-33.852, 151.211);
        LatLng sentosa = null;
        Log.d("lattt", latt);
        Log.d("longitude", longg);
        // Either stored value equal to the string "0" selects the fixed sydney point. For example,
        // latitude "12.9" with longitude "0" still falls back, while "12.9" and "77.6" are parsed
        // and used.
        if (latt.equals("0") || longg.equals("0")) {
            sentosa = sydney;
        } else {
            sentosa = new LatLng(Double.parseDouble(latt), Double.parseDouble(longg));
        }
        this.googleMapSearch = googleMap;
        // Zoom 15 is also used when a place is picked, so both views open at the same scale.
        googleMapSearch.moveCamera(CameraUpdateFactory.newLatLngZoom(sentosa, 15));
        // Marker clicks are only wired here, once the map exists.
        googleMapSearch.setOnMarkerClickListener(this);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.i(TAG, "connecteed");
        Log.i(TAG, "connecteed" + String.valueOf(mGoogleApiClient.isConnected()));
        // The adapter needs the connected client, so it is attached only here, together with the
        // click listener that starts the place lookup.
        mAdapter = new PlaceAutocompleteAdapter(getContext(), mGoogleApiClient, BOUNDS,
                null);
        places_autocomplete.setAdapter(mAdapter);
        places_autocomplete.setOnItemClickListener(this);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e(TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = "
                + connectionResult.getErrorCode());
        hideKeyboard();
        Toast.makeText(getContext(),
                "Could not connect to Google API Client: Error " + connectionResult.getErrorCode(),
                Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onConnectionSuspended(int i) {

    }

    public void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /*
         Retrieve the place ID of the selected item from the adapter.
         The adapter stores each Place suggestion in a AutocompletePrediction from which we
         read the place ID and title.
          */
        final AutocompletePrediction item = mAdapter.getItem(position);
        final String placeId = item.getPlaceId();
        // A null style returns the suggestion's main text without highlighting the matched
        // characters.
        final CharSequence primaryText = item.getPrimaryText(null);

        Log.i(TAG, "Autocomplete item selected: " + primaryText);

        /*
         Issue a request to the Places Geo Data API to retrieve a Place object with additional
         details about the place.
          */
        PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                .getPlaceById(mGoogleApiClient, placeId);
        // The lookup runs asynchronously; mUpdatePlaceDetailsCallback receives the buffer and must
        // release it.
        placeResult.setResultCallback(mUpdatePlaceDetailsCallback);

        Log.i(TAG, "Called getPlaceById to get Place details for " + placeId);
    }

    /**
     * Callback for results from a Places Geo Data API query that centers the map on the first
     * place result and searches for users there.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            if (!places.getStatus().isSuccess()) {
                // Request did not complete successfully
                Log.e(TAG, "Place query did not complete. Error: " + places.getStatus().toString());
                // The buffer holds native resources, so it is released on this failure path as
                // well as after success.
                places.release();
                return;
            }
            // Get the Place object from the buffer.
            final Place place = places.get(0);

            // If onMapReady has not run yet, the camera does not move and no user search is made.
            if (googleMapSearch != null) {
                Log.d(TAG, "mapisnotnull");
                googleMapSearch.moveCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 15));
                LatLng latLng = place.getLatLng();
                double longitude = latLng.longitude;
                double latitude = latLng.latitude;
                // This second move recentres on the same point and keeps zoom 15.
                googleMapSearch.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                searchUsers(latitude, longitude);
            } else {
                Log.d(TAG, "map null");
            }

            places.getAttributions();

            Log.i(TAG, "Place details received: " + place.getName());

            places.release();
        }
    };


    @Override
    public void onReponse(String response, String method) {
        // A null reply or the literal "error" is ignored silently, leaving the current list and
        // markers as they are.
        // One arriving after the fragment is detached is dropped as well.
        if (response != null && !response.equals("error") && isAdded()) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray datas = jsonObject.getJSONArray("data");
                ArrayList<Friends> friendsArrayList = new ArrayList<>();
                JSONUtils jsonUtils = new JSONUtils();
                int length = datas.length();
                // Only a non-empty data array replaces the list; an empty one keeps the old list
                // and markers and shows a toast.
                if (length > 0) {
                    hideKeyboard();
                    searchList.clear();
                    for (int i = 0; i < length; i++) {
                        JSONObject data = datas.getJSONObject(i);
                        JSONObject locationObj = data.getJSONObject("location");
                        // Each entry must hold location.HOME with latitude, longitude, country,
                        // region and city. A missing key throws JSONException, which ends the loop
                        // and keeps the markers already added.
                        JSONObject home = locationObj.getJSONObject("HOME");
                        String lattitude = home.getString("latitude");
                        String longitude = home.getString("longitude");
                        String country = home.getString("country");
                        String region = home.getString("region");
                        String city = home.getString("city");
                        String address = city + "\n" + region + "\n" + country;
                        double lattituded = Double.parseDouble(lattitude);
                        double longituded = Double.parseDouble(longitude);
                        Friends friend = jsonUtils.readJSONFriend(data, "SEARCH", "0");
                        // Checked again for each entry; once the fragment is no longer added,
                        // later entries get neither a list row nor a marker.
                        if (isAdded()) {
                            // Only the first result goes into the list and moves the camera. For
                            // example, three results give one list row and three markers, the
                            // first of them green.
                            if (i == 0) {
                                searchList.add(friend);
                                friendsAdapter.setFriendList(searchList);
                                if (googleMapSearch != null) {
                                    LatLng latLng = new LatLng(lattituded, longituded);
                                    googleMapSearch.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                }
                            }
                            // Every added result gets a marker keyed to its friend, which
                            // onMarkerClick looks up.
                            mappingMarkers.put(createMarker(lattituded, longituded, i), friend);
                        }
                    }
                } else {
                    Toast.makeText(getContext(), "No Results found in this area", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    /** The marker added, which onMarkerClick maps back to its friend, or null without a map. */
    private Marker createMarker(double latitude, double longitude, int index) {
        LatLng sentosa = new LatLng(latitude, longitude);
        if (googleMapSearch != null) {
            // The first result's marker is green to match the single row shown; the others use the
            // default icon.
            if (index == 0) {
                return googleMapSearch.addMarker(new MarkerOptions().position(sentosa).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
            } else {
                return googleMapSearch.addMarker(new MarkerOptions().position(sentosa));
            }
        }
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Keyed by the marker itself, as users of one city share its coordinates.
        Friends friend = mappingMarkers.get(marker);
        // The list is cut down to the clicked marker's friend alone.
        searchList.clear();
        searchList.add(friend);
        friendsAdapter.setFriendList(searchList);
        // The old highlight is reset to red before previousMarker moves on. Clicking the same
        // marker twice turns it red and then green again.
        changeIcon();
        previousMarker = marker;
        marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
        Toast.makeText(getContext(), friend.getName(), Toast.LENGTH_SHORT).show();
        // Returning false lets the map also run its default click behaviour, centring on the
        // marker and showing its info window.
        return false;
    }

    private void changeIcon() {
        if (previousMarker != null) {
            previousMarker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        }
    }

    @Override
    public void onClick(Friends friends) {
        final Bundle bundle = new Bundle();
        // ProfileOtherFragment receives the clicked friend as a Parcelable under this key.
        bundle.putParcelable("search_or_friend", friends);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Fragment fragment = new ProfileOtherFragment();
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Adding the transaction to the back stack lets the back button return to this
                // search screen.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.frame, fragment, "profile_details_locn");
                fragmentTransaction.commit();
            }
        };
        // Posted rather than run inline, so the transaction runs after this click callback has
        // returned.
        mHandler.post(runnable);
    }
}
