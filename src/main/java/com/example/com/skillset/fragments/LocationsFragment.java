/*
 * Shows a user's home and office locations as linked country, region and city spinners plus zip
 * fields, loads any saved addresses from the server and posts edits back. Country names are
 * fetched first, and only when they arrive is the saved location requested, so the saved country
 * name can be found in the country spinner. Every other server reply comes back through onReponse
 * and is routed by the tag passed with its request. Picking a country asks for its regions and
 * picking a region asks for its cities; each spinner keeps a placeholder at position 0, so
 * position p maps to index p-1 of the JSON array kept for that spinner. Submitting checks the
 * country ids and zip codes, then sends both addresses as one JSON array string.
 */
package com.example.com.skillset.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.example.com.skillset.util.StringRequestAuthListener;
import com.trius.skillsavvy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LocationsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LocationsFragment extends Fragment implements AdapterView.OnItemSelectedListener, DataFetching.OnResponse, View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final String TAG = "LocationsFragment";
    private String mParam1;
    private String mParam2;

    /**
     * Host callback used by onButtonPressed when it is non-null; set to null in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    private Unbinder unbinder;

    /**
     * Supplies the user's email for requests and is passed to each DataFetching and
     * StringRequestAuthListener; it also stores the coordinates and the home/office flags after a
     * load or save.
     */
    private SharedPreferenceData sharedData;
    @BindView(R.id.home_country)
    Spinner home_country;
    @BindView(R.id.ofc_country)
    Spinner ofc_country;
    @BindView(R.id.home_region)
    Spinner home_region;
    @BindView(R.id.ofc_region)
    Spinner ofc_region;
    @BindView(R.id.home_city)
    Spinner home_city;
    @BindView(R.id.ofc_city)
    Spinner ofc_city;
    @BindView(R.id.ofc_zip)
    TextView ofc_zip;
    @BindView(R.id.home_zip)
    TextView home_zip;
    @BindView(R.id.submit_location)
    Button submit_location;
    @BindView(R.id.locations_progressbar)
    ProgressBar locations_progressbar;
    @BindView(R.id.edit_location)
    Button edit_location;

    /**
     * Server objects behind the spinners, each read for its "id" in onItemSelected. Entry i
     * matches spinner position i+1 because position 0 is the placeholder; the region and city
     * arrays are replaced by the filtered copies built in setRegionsAdapter and setCitiesAdapter.
     */
    private JSONArray countrieArray, regionsArrayHome, citiesArrayHome, regionsArrayOffice, citiesArrayOffice;
    /**
     * Names shown by the spinners, each starting with a placeholder ("Country", "Region" or
     * "City"). countriesList backs both country spinners, while each region and city list belongs
     * to one side.
     */
    private ArrayList<String> countriesList, citiesList, regionsList, regionsListOffice, citiesListOffice;
    /**
     * Spinner positions recorded in onItemSelected; they include the placeholder offset.
     */
    int homeCountryPosition = 0, ofceCountryPosition = 0;
    int homeRegionPosition = 0, ofceRegionPosition = 0;
    int homeCityPosition = 0, ofcCityPosition = 0;
    /**
     * Server ids of the current choices, where 0 means nothing chosen. onClick refuses to submit
     * while either country id is 0, but region and city ids of 0 are sent as they are.
     */
    int homeCountryID, ofceCountryId, homeRegionID, ofceRegionId, homeCityId, ofceCityId;

    /**
     * Names from the saved address, looked up in the adapters so the saved region and city can be
     * preselected; until a saved address is read they are null and ArrayAdapter.getPosition
     * returns -1 for them.
     */
    String oldCountryOffice, oldRegionOffice, oldCityOffice;
    String oldCountryHome, oldRegionHome, oldCityHome;

    public LocationsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LocationsFragment.
     */
    public static LocationsFragment newInstance(String param1, String param2) {
        LocationsFragment fragment = new LocationsFragment();
        Bundle args = new Bundle();
        // Kept in the arguments Bundle so onCreate can read them back, also when the system
        // recreates the fragment through the empty constructor.
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Creates the name lists here, before onViewCreated adds the placeholders and builds adapters
     * on them, and creates sharedData, which getCountries needs right after.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_locations, container, false);
        unbinder=ButterKnife.bind(this,view);
        countriesList = new ArrayList<>();
        regionsList = new ArrayList<>();
        regionsListOffice = new ArrayList<>();
        citiesList = new ArrayList<>();
        citiesListOffice = new ArrayList<>();
        sharedData=new SharedPreferenceData(getContext());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Adds placeholders, attaches adapters, wires the edit button and starts the country request;
     * the selection listeners and the submit button are wired later, in onReponse or when edit is
     * pressed.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Position 0 of every list is a placeholder that onItemSelected ignores.
        countriesList.add("Country");
        regionsList.add("Region");
        regionsListOffice.add("Region");
        citiesList.add("City");
        citiesListOffice.add("City");

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, countriesList);
        ArrayAdapter<String> regionsAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, regionsList);
        ArrayAdapter<String> regionsAdapterOffice = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, regionsListOffice);
        ArrayAdapter<String> citiesAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, citiesList);
        ArrayAdapter<String> citiesAdapterOffice = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, citiesListOffice);

        home_country.setAdapter(spinnerArrayAdapter);
        // Both country spinners share one adapter over countriesList, so a change to that list
        // shows in both.
        ofc_country.setAdapter(spinnerArrayAdapter);
        home_region.setAdapter(regionsAdapter);
        ofc_region.setAdapter(regionsAdapterOffice);
        home_city.setAdapter(citiesAdapter);
        ofc_city.setAdapter(citiesAdapterOffice);

        edit_location.setOnClickListener(this);
        // Called last because its reply replaces these country adapters and then starts the
        // saved-location request.
        getCountries();
    }

    /**
     * Asks for the user's saved addresses by email; the reply reaches onReponse with tag
     * "get_user_locns".
     */
    private void getuserlocation(){
        String URL = NetworkCalls.getInstance().getURL("getlocationURL");

        Map<String, String> params = new HashMap<>();
        if (isAdded()) {
            locations_progressbar.setVisibility(View.VISIBLE);
        }
        params.put("email", sharedData.getEmailID());

        new DataFetching(this,sharedData).postCalls(URL, params, "get_user_locns");
    }

    /**
     * Loads the country list with a Volley POST through StringRequestAuthListener, which is given
     * sharedData. On a reply with status true it keeps the data array, rebuilds both country
     * spinners, then calls getuserlocation, so saved names are looked up only after the country
     * names exist.
     */
    private void getCountries() {
        locations_progressbar.setVisibility(View.VISIBLE);
        NetworkCalls networkCalls = NetworkCalls.getInstance();
        String url = networkCalls.getURL("getcountriesURL");
        StringRequest sr = new StringRequestAuthListener(sharedData,Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply can arrive after the fragment is detached, so the views and
                // getActivity are touched only while it is added.
                if(isAdded()) {
                    locations_progressbar.setVisibility(View.GONE);
                    Log.d(TAG, "responseeeee" + response.toString());
                    if (response != null) {
                        try {
                            JSONObject jobj = new JSONObject(response);
                            // A reply with status false or bad JSON leaves the placeholder list in
                            // place and never requests the saved location.
                            if (jobj.getBoolean("status")) {
                                // Kept for onItemSelected, which maps a country position back to
                                // its id.
                                countrieArray = jobj.getJSONArray("data");
                                setCountriesAdapter(countrieArray);
                                getuserlocation();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        sr.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        networkCalls.addToRequestQueue(sr, "json_obj_req");

    }


    /**
     * Rebuilds countriesList as the placeholder plus each entry's "name" in server order, and sets
     * one new adapter on both country spinners. Example: data [{id 5, name A}, {id 9, name B}]
     * gives ["Country", "A", "B"]; choosing B at position 2 makes onItemSelected read
     * countrieArray index 1, which is id 9.
     */
    private void setCountriesAdapter(JSONArray countries) {
        int arrayLength = countries.length();
        // Clearing drops the placeholder added in onViewCreated, which is why it is added back at
        // once.
        countriesList.clear();
        countriesList.add("Country");
        for (int index = 0; index < arrayLength; index++) {
            try {
                String countryName = (countries.getJSONObject(index)).getString("name");
                countriesList.add(countryName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (countriesList != null && countriesList.size() > 0) {
            ArrayAdapter<String> countriesArrayAdaper = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, countriesList);
            home_country.setAdapter(countriesArrayAdaper);
            ofc_country.setAdapter(countriesArrayAdaper);
        }
    }


    /**
     * Passes the Uri to the host listener only when one is set.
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
     * Handles a choice in any of the six spinners, told apart by view id. A country choice stores
     * its id and requests regions, a region choice stores its id and requests cities, and a city
     * choice only stores its id; the new lists arrive later through onReponse. The listener is
     * attached only once the saved-location reply shows no saved address, or when edit is pressed.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the placeholder entry
        if (position == 0)
            return;
        // Maps the spinner position past the placeholder to a JSON index: position 3 reads index
        // 2.
        int actualPosition = position - 1;
        int parentId = parent.getId();
        Log.d(TAG, "viewid" + String.valueOf(parentId));
        Log.d(TAG, "position" + String.valueOf(position));
        switch (parentId) {
            case R.id.home_country:
                homeCountryPosition = position;
                try {
                    // countrieArray backs both country spinners, so home and office read the same
                    // array.
                    int home_country_id = countrieArray.getJSONObject(actualPosition).getInt("id");
                    homeCountryID=home_country_id;
                    // The reply, tagged "get_regions", resets the home region and city spinners
                    // and their ids through setRegionsAdapter.
                    getRegions(home_country_id,"HOME");
                    Log.d(TAG, String.valueOf(home_country_id));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ofc_country:
                try {
                    ofceCountryPosition=position;
                    int office_country_id = countrieArray.getJSONObject(actualPosition).getInt("id");
                    ofceCountryId=office_country_id;
                    // Office regions are requested with tag "get_regions_home", which onReponse
                    // routes to the office arrays.
                    getRegions(office_country_id,"OFFICE");
                    Log.d(TAG, String.valueOf(office_country_id));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.home_region:
                homeRegionPosition = position;
                try {
                    int region_id = regionsArrayHome.getJSONObject(actualPosition).getInt("id");
                    // getCities sends homeCountryID together with the region id, so it relies on
                    // homeCountryID having been set by a country choice or by the saved address.
                    getCities(region_id, "HOME");
                    homeRegionID=region_id;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ofc_region:
                ofceRegionPosition = position;
                try {
                    int region_id = regionsArrayOffice.getJSONObject(actualPosition).getInt("id");
                    getCities(region_id, "OFFICE");
                    ofceRegionId=region_id;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.home_city:
                homeCityPosition = position;
                try {
                    // A city choice ends the chain; it only records the id that onClick sends.
                    int home_city_id=citiesArrayHome.getJSONObject(actualPosition).getInt("id");
                    homeCityId=home_city_id;
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
            case R.id.ofc_city:
                ofcCityPosition = position;
                try {
                    int office_city_id=citiesArrayOffice.getJSONObject(actualPosition).getInt("id");
                    ofceCityId=office_city_id;
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
            default:
                Log.d(TAG, "default");
        }
    }

    /**
     * Requests the cities of a region for one side; both sides send the region id and that side's
     * country id, and the tag decides which city spinner the reply fills in onReponse. Any
     * fromSpinner other than "HOME" or "OFFICE" sends nothing.
     */
    private void getCities(int region_id, String fromSpinner) {
        String getcitiesURL = NetworkCalls.getInstance().getURL("getcitiesURL");
        Map<String, String> params = new HashMap<>();
        params.put("region_id", String.valueOf(region_id));
        if (fromSpinner.equals("HOME")) {
            params.put("country_id",String.valueOf(homeCountryID));
            DataFetching dataFetching = new DataFetching(this,sharedData);
            dataFetching.postCalls(getcitiesURL, params, "get_cities");
        } else if (fromSpinner.equals("OFFICE")) {
            params.put("country_id",String.valueOf(ofceCountryId));
            DataFetching dataFetching = new DataFetching(this,sharedData);
            dataFetching.postCalls(getcitiesURL, params, "get_cities_office");
        }
    }

    /**
     * Requests the regions of a country for one side. Only the tag differs: "get_regions" fills
     * the home spinner and "get_regions_home" the office one.
     */
    private void getRegions(int country_id, String fromSpinner) {
        String getregionsURL = NetworkCalls.getInstance().getURL("getregionsURL");
        Map<String, String> params = new HashMap<>();
        params.put("country_id", String.valueOf(country_id));
        if (fromSpinner.equals("HOME")) {
            DataFetching dataFetching = new DataFetching(this,sharedData);
            dataFetching.postCalls(getregionsURL, params, "get_regions");
        } else if (fromSpinner.equals("OFFICE")) {
            DataFetching dataFetching = new DataFetching(this,sharedData);
            dataFetching.postCalls(getregionsURL, params, "get_regions_home");
        }
    }

    /**
     * Single callback for every DataFetching request in this class, routed by tag. Each data tag
     * replaces the kept JSON array for its spinner and rebuilds that spinner only when the reply's
     * status is true; a JSON error is printed and leaves the views as they were.
     */
    @Override
    public void onReponse(String response, String tag) {
        // The progress bar is hidden before the isAdded check, as long as the bound view is still
        // set.
        if (locations_progressbar != null) {
            locations_progressbar.setVisibility(View.GONE);
        }
        if(!isAdded()){
            return;
        }

        // A reply equal to "error" is ignored for every tag.
        if (response != null & !response.equals("error")) {
            if (tag.equals("get_cities")) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("status")) {
                        citiesArrayHome = object.getJSONArray("data");
                        setCitiesAdapter(citiesArrayHome, "HOME");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tag.equals("get_regions")) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("status")) {
                        // Stored before setRegionsAdapter, which then replaces it with its
                        // filtered copy.
                        regionsArrayHome = object.getJSONArray("data");
                        setRegionsAdapter(regionsArrayHome, "HOME");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tag.equals("get_cities_office")) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("status")) {
                        // Likewise replaced by the filtered copy that setCitiesAdapter builds.
                        citiesArrayOffice = object.getJSONArray("data");
                        setCitiesAdapter(citiesArrayOffice, "OFFICE");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tag.equals("get_regions_home")) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("status")) {
                        regionsArrayOffice = object.getJSONArray("data");
                        setRegionsAdapter(regionsArrayOffice, "OFFICE");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(tag.equals("submit_locations")){
                if (!response.equals("error")) {
                    try {
                        JSONObject object = new JSONObject(response);
                        boolean result = object.getBoolean("status");
                        if (isAdded()) {
                            if (result == true) {
                                // Both flags are set together because onClick always sends the
                                // home and office addresses in one request.
                                sharedData.setIsHomeAdded(true);
                                sharedData.setIsOfficeAdded(true);
                                Toast.makeText(getContext(), "Locations added successfully!!", Toast.LENGTH_SHORT).show();
                                // Coordinates come from the first element of data, if there is
                                // one, and replace those stored during the saved-location load.
                                JSONArray userURLArray = object.getJSONArray("data");
                                if (userURLArray.length() > 0) {
                                    JSONObject userObj=userURLArray.getJSONObject(0);
                                    String LatitudeStr=userObj.getString("latitude");
                                    String LongitudeStr=userObj.getString("longitude");
                                    sharedData.setUserLatitude(LatitudeStr);
                                    sharedData.setUserLongitude(LongitudeStr);
                                }
                            } else {
                                // On status false, data holds a message that is shown as is.
                                String error_msg = object.getString("data");
                                Toast.makeText(getContext(), error_msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if(tag.equals("get_user_locns")){
                if (response.equals("error")) {
                    return;
                }
                try {
                    JSONObject userProfileData = new JSONObject(response);
                    // data.address holds one object per saved address; type "HOME" fills the home
                    // side and any other type fills the office side.
                    if (userProfileData.getBoolean("status")) {

                        JSONObject userData = userProfileData.getJSONObject("data");
                        JSONArray userAddressArray = userData.getJSONArray("address");
                        int arraylen = userAddressArray.length();

                        // An empty address list is handled like having no saved address.
                        if (arraylen > 0) {

                            for (int i = 0; i < arraylen; i++) {
                                JSONObject UserObj = userAddressArray.getJSONObject(i);
                                String addType = UserObj.getString("type");
                                if (addType.equals("HOME")) {
                                    JSONArray regionsArray = UserObj.getJSONArray("regions");
                                    JSONArray citiesArray = UserObj.getJSONArray("cities");
                                    String oldZipCode = UserObj.getString("zipcode");
                                    oldCountryHome =  UserObj.getString("country_name");
                                    oldRegionHome =  UserObj.getString("regions_name");
                                    oldCityHome =  UserObj.getString("Cities_name");
                                    String latitude=UserObj.getString("latitude");
                                    String longitude=UserObj.getString("longitude");

                                    // Ids arrive as strings and are parsed with Integer.parseInt;
                                    // the country id is taken from the record because no selection
                                    // listener is attached yet on this path to set it.
                                    homeCountryID = Integer.parseInt(UserObj.getString("country"));

                                    // Only a home entry updates the stored coordinates.
                                    sharedData.setUserLatitude(latitude);
                                    sharedData.setUserLongitude(longitude);
                                    home_zip.setText(oldZipCode);
                                    regionsArrayHome = regionsArray;
                                    citiesArrayHome = citiesArray;
                                    // The saved country is found by name in the country adapter,
                                    // which setCountriesAdapter filled before this request was
                                    // sent.
                                    ArrayAdapter home_country_adapter = (ArrayAdapter) home_country.getAdapter();
                                    int spinnerPosition = home_country_adapter.getPosition(oldCountryHome);
                                    home_country.setSelection(spinnerPosition);
                                    // Regions and cities come inside the saved address, so no
                                    // region or city request is made; setRegionsAdapter runs first
                                    // because it clears the city list that setCitiesAdapter then
                                    // refills.
                                    setRegionsAdapter(regionsArrayHome,"HOME");
                                    setCitiesAdapter(citiesArrayHome,"HOME");
                                    // Read after the two adapters, which set these ids to 0.
                                    homeRegionID = Integer.parseInt(UserObj.getString("region"));
                                    homeCityId = Integer.parseInt(UserObj.getString("city"));

                                } else {
                                    JSONArray regionsArray = UserObj.getJSONArray("regions");
                                    JSONArray citiesArray = UserObj.getJSONArray("cities");
                                    regionsArrayOffice = regionsArray;
                                    citiesArrayOffice = citiesArray;
                                    String oldZipCode = UserObj.getString("zipcode");
                                    ofc_zip.setText(oldZipCode);
                                    oldCountryOffice = UserObj.getString("country_name");
                                    oldRegionOffice = UserObj.getString("regions_name");
                                    oldCityOffice = UserObj.getString("Cities_name");
                                    // As on the home side, ids come from the record and are parsed
                                    // from strings; unlike the home side, the office entry leaves
                                    // the stored coordinates untouched.
                                    ofceCountryId = Integer.parseInt(UserObj.getString("country"));

                                    ArrayAdapter ofc_country_adapter = (ArrayAdapter) ofc_country.getAdapter();
                                    int spinnerPosition = ofc_country_adapter.getPosition(oldCountryOffice);
                                    ofc_country.setSelection(spinnerPosition);
                                    setRegionsAdapter(regionsArrayOffice,"OFFICE");
                                    setCitiesAdapter(citiesArrayOffice,"OFFICE");
                                    ofceRegionId = Integer.parseInt(UserObj.getString("region"));
                                    ofceCityId = Integer.parseInt(UserObj.getString("city"));
                                }
                            }
                            // With saved addresses every field is locked and only edit is shown;
                            // while the selection listeners are unset, the preselections above
                            // start no region or city request.
                            home_country.setEnabled(false);
                            ofc_country.setEnabled(false);
                            ofc_region.setEnabled(false);
                            home_region.setEnabled(false);
                            home_city.setEnabled(false);
                            ofc_city.setEnabled(false);
                            ofc_zip.setEnabled(false);
                            home_zip.setEnabled(false);
                            edit_location.setVisibility(View.VISIBLE);
                        }else {
                            // No saved address: the fields stay enabled, and the listeners and the
                            // submit button are wired at once.
                            home_country.setOnItemSelectedListener(this);
                            ofc_country.setOnItemSelectedListener(this);
                            ofc_region.setOnItemSelectedListener(this);
                            home_region.setOnItemSelectedListener(this);
                            home_city.setOnItemSelectedListener(this);
                            ofc_city.setOnItemSelectedListener(this);
                            submit_location.setOnClickListener(this);
                            submit_location.setVisibility(View.VISIBLE);
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Rebuilds the city spinner and the city array for one side from the entries with a name, and
     * preselects the saved city name. The side's city id is reset to 0. It gets a value again from the saved address or through onItemSelected.
     */
    private void setCitiesAdapter(JSONArray cities, String fromSpinner) {
        int arraylength = cities.length();
        if (fromSpinner.equals("HOME")) {
            citiesList.clear();
            citiesList.add("City");
            homeCityId=0;
        } else {
            citiesListOffice.clear();
            citiesListOffice.add("City");
            ofceCityId=0;
        }

        // Only entries with a non-empty name are copied; an entry whose name can't be read is left
        // out of both the list and the array.
        JSONArray named = new JSONArray();
        if (fromSpinner.equals("HOME")) {
            for (int index = 0; index < arraylength; index++) {
                try {
                    String cityobj = (cities.getJSONObject(index)).getString("name");
                    // Example: names ["A", "", "B"] give the list ["City", "A", "B"] and a kept
                    // array of the A and B objects, so position 2 maps to index 1, which is B.
                    if (!cityobj.equals("")) {
                        citiesList.add(cityobj);
                        named.put(cities.getJSONObject(index));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            citiesArrayHome = named;
        } else {
            for (int index = 0; index < arraylength; index++) {
                try {
                    String cityobj = (cities.getJSONObject(index)).getString("name");
                    if (!cityobj.equals("")) {
                        citiesListOffice.add(cityobj);
                        named.put(cities.getJSONObject(index));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            citiesArrayOffice = named;
        }

        if (fromSpinner.equals("HOME")) {
            ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, citiesList);
            home_city.setAdapter(cityAdapter);

            // getPosition matches the name exactly against the new list and returns -1 when the
            // saved name is absent or was never loaded.
            int spinnerPosition = cityAdapter.getPosition(oldCityHome);

            home_city.setSelection(spinnerPosition);
        } else {
            ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, citiesListOffice);
            ofc_city.setAdapter(cityAdapter);

            int spinnerPosition = cityAdapter.getPosition(oldCityOffice);

            ofc_city.setSelection(spinnerPosition);
        }

    }

    /**
     * Rebuilds the region spinner and the region array for one side from the JSON array's entries
     * with a name, then preselects the saved region name, if there is one. It also resets that
     * side's city list and city spinner to the placeholder. The side's region and city ids are set
     * to 0.
     */
    private void setRegionsAdapter(JSONArray regions, String fromSpinner) {
        Log.d(TAG,"frommm"+fromSpinner);
        int arraylength = regions.length();
        // A new region list makes the old cities stale, so this side's city list and city spinner
        // are reset here as well.
        if (fromSpinner.equals("HOME")) {
            regionsList.clear();
            regionsList.add("Region");
            citiesList.clear();
            citiesList.add("City");
            homeRegionID=0;
            homeCityId=0;
            ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, citiesList);
            home_city.setAdapter(cityAdapter);
        } else {
            regionsListOffice.clear();
            regionsListOffice.add("Region");
            citiesListOffice.clear();
            citiesListOffice.add("City");
            ofceCityId=0;
            ofceRegionId=0;
            ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, citiesListOffice);
            ofc_city.setAdapter(cityAdapter);
        }

        JSONArray named = new JSONArray();
        if (fromSpinner.equals("HOME")) {
            for (int index = 0; index < arraylength; index++) {
                try {
                    String regionobj = (regions.getJSONObject(index)).getString("name");
                    // Entries with an empty name are left out of the spinner list, and out of the
                    // kept JSON array, so that onItemSelected's positions still match the array.
                    if (!regionobj.equals("")) {
                        regionsList.add(regionobj);
                        named.put(regions.getJSONObject(index));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            regionsArrayHome = named;
        } else {
            for (int index = 0; index < arraylength; index++) {
                try {
                    String regionobj = (regions.getJSONObject(index)).getString("name");
                    if (!regionobj.equals("")) {
                        regionsListOffice.add(regionobj);
                        named.put(regions.getJSONObject(index));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            regionsArrayOffice = named;
        }
        if (fromSpinner.equals("HOME")) {
            Log.d(TAG,"in if");
            ArrayAdapter<String> regionAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, regionsList);
            home_region.setAdapter(regionAdapter);

            // getPosition gives -1 when this side's saved region name is null or not among the new
            // names, for example after a different country is picked.
            int spinnerPosition = regionAdapter.getPosition(oldRegionHome);

            home_region.setSelection(spinnerPosition);
        } else {
            Log.d(TAG,"in else");
            ArrayAdapter<String> regionAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, regionsListOffice);
            ofc_region.setAdapter(regionAdapter);

            int spinnerPosition = regionAdapter.getPosition(oldRegionOffice);

            ofc_region.setSelection(spinnerPosition);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Handles the submit and edit buttons; the edit listener is set in onViewCreated, and the
     * submit listener only by onReponse or by the edit case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit_location:
                String locURL = NetworkCalls.getInstance().getURL("savelocnURL");
                // Checks run in this order and stop at the first failure: home country, office
                // country, home zip, office zip. Region and city ids may still be 0.
                if(homeCountryID==0){
                    Toast.makeText(getContext(), "Please Select Home Country", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(ofceCountryId==0){
                    Toast.makeText(getContext(), "Please Select Office Country", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Because of trim, a zip of only spaces counts as empty; the trimmed text is also
                // what gets sent.
                if(home_zip.getText().toString().trim().equals("")){
                    home_zip.setError("Please specify ZipCode");
                    return;
                }
                if(ofc_zip.getText().toString().trim().equals("")){
                    ofc_zip.setError("Please specify ZipCode");
                    return;
                }

                if(locations_progressbar!=null) {
                    locations_progressbar.setVisibility(View.VISIBLE);
                }

                // The posted params are the email plus "address", a JSON array string holding the
                // home object first and the office object second, each with type, city, region,
                // country and zipcode, for example city 12, region 3, country 1, zipcode "12345".
                Map<String, String> params = new HashMap<>();
                params.put("email", sharedData.getEmailID());

                JSONObject home_address=new JSONObject();
                try {
                    home_address.put("type","HOME");
                    home_address.put("city", homeCityId);
                    home_address.put("region", homeRegionID);
                    home_address.put("country", homeCountryID);
                    home_address.put("zipcode", home_zip.getText().toString().trim());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONObject ofc_address=new JSONObject();
                try {
                    ofc_address.put("type","OFFICE");
                    ofc_address.put("city", ofceCityId);
                    ofc_address.put("region", ofceRegionId);
                    ofc_address.put("country", ofceCountryId);
                    ofc_address.put("zipcode", ofc_zip.getText().toString().trim());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONArray addressarray=new JSONArray();
                addressarray.put(home_address);
                addressarray.put(ofc_address);
                params.put("address", addressarray.toString());

                DataFetching dataFetching = new DataFetching(this,sharedData);
                // The reply comes back to onReponse with tag "submit_locations".
                dataFetching.postCalls(locURL, params, "submit_locations");

                break;
            // Unlocks a form filled from a saved address: attaches the selection listeners,
            // enables every field and swaps the edit button for submit.
            case R.id.edit_location:
                home_country.setOnItemSelectedListener(this);
                ofc_country.setOnItemSelectedListener(this);
                ofc_region.setOnItemSelectedListener(this);
                home_region.setOnItemSelectedListener(this);
                home_city.setOnItemSelectedListener(this);
                ofc_city.setOnItemSelectedListener(this);

                home_country.setEnabled(true);
                ofc_country.setEnabled(true);
                ofc_region.setEnabled(true);
                home_region.setEnabled(true);
                home_city.setEnabled(true);
                ofc_city.setEnabled(true);
                ofc_zip.setEnabled(true);
                home_zip.setEnabled(true);

                edit_location.setVisibility(View.GONE);
                submit_location.setVisibility(View.VISIBLE);
                submit_location.setOnClickListener(this);
                break;
        }
    }

    /**
     * Callback for passing interaction events from this fragment to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
