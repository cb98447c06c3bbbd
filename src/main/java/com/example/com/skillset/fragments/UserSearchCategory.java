/*
 * Runs a user search form with name, skill, category, user type, gender, place and postal code
 * filters, and opens the matching users in a results screen. Countries load when the view is
 * created. Picking a country fetches its regions, and picking a region fetches its cities, so the
 * three spinners fill in that order. Each list keeps a placeholder at index 0, so spinner position
 * p maps to row p-1 of the matching JSON array. The search button gathers the filled criteria into
 * one POST request. The reply is parsed into Friends objects and handed to SearchResultFragment
 * through a fragment transaction posted on a Handler.
 */
package com.example.com.skillset.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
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
import com.example.com.skillset.data.Friends;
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
 * Handles three kinds of callback: clicks on the search button, selections in the three place
 * spinners, and the tagged replies of the DataFetching POST calls.
 */
public class UserSearchCategory extends Fragment  implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, DataFetching.OnResponse{

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String ARG1 = "name";
    public static final String ARG2 = "skill";
    public static final String ARG3 = "category_list";
    public static final String ARG4 = "users_type_list";
    public static final String ARG5 = "gender_list";
    public static final String ARG6 = "country";
    public static final String ARG7 = "region";
    public static final String ARG8 = "city";
    public static final String ARG9 = "postalcode";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.search_name)
    EditText search_name;
    @BindView(R.id.search_skill)
    EditText search_skill;
    @BindView(R.id.search_zip)
    EditText search_zip;
    @BindView(R.id.search_language)
    CheckBox search_language;
    @BindView(R.id.search_computers)
    CheckBox search_computers;
    @BindView(R.id.search_arts)
    CheckBox search_arts;
    @BindView(R.id.search_tutoring)
    CheckBox search_tutoring;
    @BindView(R.id.search_sports)
    CheckBox search_sports;
    @BindView(R.id.search_music)
    CheckBox search_music;
    @BindView(R.id.search_teacher)
    CheckBox search_teacher;
    @BindView(R.id.search_buddy)
    CheckBox search_buddy;
    @BindView(R.id.search_student)
    CheckBox search_student;
    @BindView(R.id.search_male)
    CheckBox search_male;
    @BindView(R.id.search_female)
    CheckBox search_female;
    @BindView(R.id.search_country)
    Spinner search_country;
    @BindView(R.id.search_region)
    Spinner search_region;
    @BindView(R.id.search_city)
    Spinner search_city;
    @BindView(R.id.search_btn)
    Button search_btn;

    private Unbinder unbinder;
    /**
     * Server ids of the chosen country, region and city; 0 means nothing is chosen, and
     * searchUsers then leaves that key out of the request.
     */
    int searchCountryID, searchRegionID, searchCityID;
    /**
     * Raw rows from the place replies; each row's "id" is read when its spinner entry is picked,
     * and its "name" is the text shown.
     */
    private JSONArray countrieArray, regionsArray, citiesArray;
    /**
     * Backing lists of the spinner adapters; each one is refilled in place, starting with its
     * placeholder label.
     */
    private ArrayList<String> countriesList, regionsList;
    private ArrayList<String> citiesList;
    /**
     * Space-separated summary of the chosen skill, categories, user types and places, passed to
     * the results screen as "search_query"; the name, gender and postal code are not included.
     */
    private String searchedWhat = "";
    public static final String TAG = "UserSearchCategoryclass";
    private ProgressDialog progressDialog;
    /**
     * Created in onCreateView and used only to post the results transaction.
     */
    private Handler mHandler;
    /**
     * Cleared in onDetach; onButtonPressed forwards to it only while it is non-null.
     */
    private OnFragmentInteractionListener mListener;

    public UserSearchCategory() {
        // Required empty public constructor
        Log.d(TAG, "new instanceeeee");
    }


    /**
     * Stores both strings in the arguments Bundle, where onCreate reads them back, so they survive
     * the fragment being recreated.
     */
    public static UserSearchCategory newInstance(String param1, String param2) {
        UserSearchCategory fragment = new UserSearchCategory();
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
        View view = inflater.inflate(R.layout.fragment_user_search_category, container, false);
        // Fills every @BindView field from the inflated layout; the returned Unbinder is released
        // in onDestroy.
        unbinder = ButterKnife.bind(this,view);
        // One dialog per view; searchUsers shows it and onReponse dismisses it when the search
        // reply or an error arrives.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait ...");
        mHandler = new Handler();
        // Fresh lists for every new view; onViewCreated adds the placeholders before anything else
        // touches them.
        countriesList = new ArrayList<>();
        regionsList = new ArrayList<>();
        citiesList = new ArrayList<>();
        // The spinners start again at their placeholders, so no earlier place is sent.
        searchCountryID = 0;
        searchRegionID = 0;
        searchCityID = 0;

        return  view;
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placeholders go in at index 0, before any data, so the spinners have something to show
        // until the server replies, and onItemSelected never maps position 0 to an id.
        countriesList.add("Country");
        regionsList.add("Region");
        citiesList.add("City");
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,countriesList);
        ArrayAdapter<String> regionAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,regionsList);
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,citiesList);
        search_country.setAdapter(countryAdapter);
        search_region.setAdapter(regionAdapter);
        search_city.setAdapter(cityAdapter);
        // Listeners are set before getCountries, so any later country pick is already routed to
        // onItemSelected.
        search_btn.setOnClickListener(this);
        search_country.setOnItemSelectedListener(this);
        search_region.setOnItemSelectedListener(this);
        search_city.setOnItemSelectedListener(this);
        getCountries();
    }

    /**
     * Sends an authenticated GET for the country list and handles the reply in its own Volley
     * listener rather than in onReponse. The reply must be a JSON object with a boolean "status"
     * and a "data" array; a parse or network failure is only logged, and the spinner keeps its
     * placeholder.
     */
    private void getCountries(){
        SharedPreferenceData data = new SharedPreferenceData(getActivity());
        final NetworkCalls networkCalls = NetworkCalls.getInstance();
        String url = networkCalls.getURL("getcountriesURL");
        StringRequest strReq = new StringRequestAuthListener(data,
                Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG,"responseeeee" + response.toString());
                if(response != null){
                    try {
                        JSONObject routputObj = new JSONObject(response);
                        boolean success = routputObj.getBoolean("status");
                        // A status of false leaves countrieArray null and the list unchanged.
                        if(success){
                            countrieArray = routputObj.getJSONArray("data");
                            setCountriesAdapter(countrieArray);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        networkCalls.addToRequestQueue(strReq, "json_obj_req");
    }

    /**
     * Rebuilds the country list as the placeholder followed by each row's "name", in array order,
     * so spinner position 3 shows the name of row 2.
     */
    private void setCountriesAdapter(JSONArray countrieArray){
        int countrieArrayLength = countrieArray.length();
        countriesList.clear();
        countriesList.add("Country");
        for(int i=0; i<countrieArrayLength; i++){
            try {
                String countryName = countrieArray.getJSONObject(i).getString("name");
                countriesList.add(countryName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The reply can come back after the fragment has been removed, and the adapter is only
        // replaced while it is still added.
        if(countriesList != null && countriesList.size()>0 && isAdded()){
            ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item,countriesList);
            search_country.setAdapter(countryAdapter);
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
     * Dismisses the dialog in case a search is still running and releases the view bindings; the
     * binding's unbind throws if it runs a second time.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        progressDialog.dismiss();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(v instanceof CheckBox){
            CheckBox checkBox = (CheckBox) v;
        }
        switch (id){
            case R.id.search_btn:
                searchUsers();
                break;
        }
    }

    /**
     * Builds the POST parameters as a map of strings; multi-value criteria are sent as JSON array
     * strings. whatsOK counts the filled criteria: name, skill, any category, any user type, and
     * each of country, region and city. Gender and postal code are sent but not counted, so
     * filling only those shows the toast and sends nothing. The reply comes back to onReponse
     * under the tag "search_users".
     */
    private void searchUsers(){
        searchedWhat = "";
        SharedPreferenceData data = new SharedPreferenceData(getActivity());
        NetworkCalls instance = NetworkCalls.getInstance();
        String url = instance.getURL("searchuserURL");
        Map<String, String> map = new HashMap<>();
        int whatsOK = 0;
        String name = search_name.getText().toString().trim();
        // The logged-in user's email is part of every search and is not counted as a criterion.
        map.put("email", new SharedPreferenceData(getContext()).getEmailID());
        if(!TextUtils.isEmpty(name)){
            map.put("name",name);
            whatsOK++;
        }



        String skill = search_skill.getText().toString().trim();
        if(!TextUtils.isEmpty(skill)){
            map.put("skill",skill);
            searchedWhat += " "+skill;
            whatsOK++;
        }
        ArrayList<String> category = new ArrayList<>();
        if(search_language.isChecked()){
            // Category values are the checkbox labels, trimmed, so changing a label's text changes
            // what is sent.
            category.add(search_language.getText().toString().trim());
            searchedWhat += " "+search_language.getText().toString().trim();
        }
        if(search_computers.isChecked()){
            category.add(search_computers.getText().toString().trim());
            searchedWhat += " "+search_computers.getText().toString().trim();
        }
        if(search_arts.isChecked()){
            category.add(search_arts.getText().toString().trim());
            searchedWhat += " "+search_arts.getText().toString().trim();
        }
        if(search_tutoring.isChecked()){
            category.add(search_tutoring.getText().toString().trim());
            searchedWhat += " "+search_tutoring.getText().toString().trim();
        }
        if(search_sports.isChecked()){
            category.add(search_sports.getText().toString().trim());
            searchedWhat += " "+search_sports.getText().toString().trim();
        }
        if(search_music.isChecked()){
            category.add(search_music.getText().toString().trim());
            searchedWhat += " "+search_music.getText().toString().trim();
        }

        if(category.size()>0){
            // For example, two checked boxes give a string such as ["label1","label2"] under
            // "category", and whatsOK goes up by one, not by two.
            map.put("category",new JSONArray(category).toString());
            whatsOK++;
        }

        ArrayList<String> users_type = new ArrayList<>();
        if(search_teacher.isChecked()){
            // User types are sent as one-letter codes, so Teacher and Student checked give
            // ["T","S"].
            users_type.add("T");
            String s = search_teacher.getText().toString();
            searchedWhat += " "+s;
        }
        if(search_buddy.isChecked()){
            users_type.add("B");
            String s = search_buddy.getText().toString();
            searchedWhat += " "+s;
        }
        if(search_student.isChecked()){
            users_type.add("S");
            String s = search_student.getText().toString();
            searchedWhat += " "+s;
        }
        if(users_type.size()>0){
            map.put("user_type",new JSONArray(users_type).toString());
            whatsOK++;
        }


        // Gender is sent as M and/or F, but it doesn't count toward whatsOK and isn't added to the
        // summary.
        ArrayList<String> gender = new ArrayList<>();
        if(search_male.isChecked()){
            gender.add("M");
        }
        if(search_female.isChecked()){
            gender.add("F");
        }
        if(gender.size()>0){
            map.put("gender",new JSONArray(gender).toString());
        }

        // Each chosen place level counts on its own, so picking country, region and city adds 3 to
        // whatsOK.
        if(searchCountryID != 0){
            map.put("country",String.valueOf(searchCountryID));
            // The spinner's selected text supplies the name for the summary, while the request
            // gets the numeric id.
            String countryName = search_country.getSelectedItem().toString();
            searchedWhat += " "+countryName;
            whatsOK++;
        }


        if(searchRegionID != 0){
            map.put("region",String.valueOf(searchRegionID));
            String regionName = search_region.getSelectedItem().toString();
            searchedWhat += " "+regionName;
            whatsOK++;
        }

        if(searchCityID != 0){
            map.put("city",String.valueOf(searchCityID));
            String city = search_city.getSelectedItem().toString();
            searchedWhat += " "+city;
            whatsOK++;
        }

        String zip = search_zip.getText().toString().trim();
        if(!TextUtils.isEmpty(zip)){
            map.put("zipcode",zip);
        }


        // With no counted criterion, no request is made and the dialog is never shown.
        if(whatsOK == 0){
            Toast.makeText(getContext(),"Please select at least one search criteria", Toast.LENGTH_SHORT).show();
            return;
        }

        // Shown before the call so that the user can't start a second search; onReponse dismisses
        // it on the search reply or on an error.
        progressDialog.show();

        DataFetching callDATA = new DataFetching(this, data);
        String tag = "search_users";
        callDATA.postCalls(url, map, tag);


    }

    /**
     * One handler for all three spinners, chosen by the parent's id. Position 0 is the placeholder
     * and is ignored. Any other position is shifted by one into the matching array, so picking
     * position 3 in the country spinner reads the "id" of countrieArray row 2.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(position==0){
            return;
        }
        int spinnerId = parent.getId();
        Log.d(TAG,"viewid"+String.valueOf(spinnerId));
        Log.d(TAG,"position"+String.valueOf(position));
        switch (spinnerId) {
            case R.id.search_country:

                try{
                    int countryId = countrieArray.getJSONObject(position-1).getInt("id");
                    searchCountryID = countryId;
                    // The regions reply later resets the region and city ids and empties the city
                    // spinner, because those belonged to the previous country.
                    getRegions(countryId);
                    Log.d(TAG,String.valueOf(countryId));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.search_region:

                try {
                    int regionId = regionsArray.getJSONObject(position - 1).getInt("id");
                    searchRegionID = regionId;
                    // getCities also sends searchCountryID, so it relies on the country having
                    // been picked first.
                    getCities(regionId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.search_city:

                try {
                    // City is the last level, so nothing further is fetched.
                    searchCityID = citiesArray.getJSONObject(position - 1).getInt("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Posts region_id and country_id; the reply comes back to onReponse under the tag
     * "get_cities_search".
     */
    private void getCities(int regionId) {
        SharedPreferenceData data = new SharedPreferenceData(getActivity());
        String url = NetworkCalls.getInstance().getURL("getcitiesURL");
        Map<String, String> map = new HashMap<>();
        map.put("region_id", String.valueOf(regionId));
        map.put("country_id", String.valueOf(searchCountryID));
        DataFetching callDATA = new DataFetching(this, data);
        String tag = "get_cities_search";
        callDATA.postCalls(url, map, tag);
    }

    /**
     * Posts country_id; the reply comes back to onReponse under the tag "get_regions_search".
     */
    private void getRegions(int countryId) {
        SharedPreferenceData data = new SharedPreferenceData(getActivity());
        String url = NetworkCalls.getInstance().getURL("getregionsURL");
        Map<String, String> map = new HashMap<>();
        map.put("country_id", String.valueOf(countryId));
        DataFetching callDATA = new DataFetching(this,data);
        String tag = "get_regions_search";
        callDATA.postCalls(url, map, tag);
    }

    /**
     * Dispatches replies by the tag given to postCalls, while the fragment is added. A null reply
     * or the literal "error" means the call failed. In that case the dialog is dismissed and a
     * general error toast is shown.
     */
    @Override
    public void onReponse(String response, String tag) {
        // A reply after the user left this screen finds no screen to show it on.
        if(!isAdded())
            return;
        if(response != null && !response.equals("error")){
            if(tag.equals("get_regions_search")){
                try {
                    JSONObject routputObj = new JSONObject(response);
                    boolean success = routputObj.getBoolean("status");
                    if(success){
                        // The raw array is stored first; setRegionsAdapter then replaces the field
                        // with a copy that holds only the rows it shows.
                        regionsArray = routputObj.getJSONArray("data");
                        setRegionsAdapter(regionsArray);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(tag.equals("get_cities_search")){
                try {
                    JSONObject routputObj = new JSONObject(response);
                    boolean success = routputObj.getBoolean("status");
                    if(success){
                        citiesArray = routputObj.getJSONArray("data");
                        setCitiesAdapter(citiesArray);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(tag.equals("search_users")){
                // The dialog is dismissed before parsing, so a malformed reply doesn't leave it on
                // screen.
                progressDialog.dismiss();
                try {
                    JSONObject jobj = new JSONObject(response);
                    // Each row carries a "userdetails" object, an int "favourite" (1 means true),
                    // a "friend_request" string, an "avg" rating string parsed as a float, and
                    // three skill-name arrays for teacher, buddy and student.
                    JSONArray data = jobj.getJSONArray("data");
                    ArrayList<Friends> friends = new ArrayList<>();
                    int length = data.length();
                    if(length > 0){
                        for(int i=0; i<length; i++){
                            JSONObject jobj1 = data.getJSONObject(i);
                            JSONObject userObj = jobj1.getJSONObject("userdetails");
                            int status = jobj1.getInt("favourite");
                            String requestSentByLoggedInUser = jobj1.getString("friend_request");
                            String avg = jobj1.getString("avg");
                            boolean favourite = status == 1;
                            JSONArray usersTeacherList = jobj1.getJSONArray("user_teacher");
                            JSONArray usersBuddyList = jobj1.getJSONArray("user_buddy");

                            JSONArray usersStudentList = jobj1.getJSONArray("user_student");
                            int noOfUsersTeacher = usersTeacherList.length();
                            int noOfuserBuddy = usersBuddyList.length();
                            int noOfuserStudent = usersStudentList.length();
                            ArrayList<String> teacherSkills = new ArrayList<>();
                            ArrayList<String> buddySkills = new ArrayList<>();
                            ArrayList<String> studentSkills = new ArrayList<>();

                            if(noOfUsersTeacher > 0){
                                for(int j=0; j<noOfUsersTeacher; j++){
                                    String s = usersTeacherList.getString(j);
                                    teacherSkills.add(s);
                                }
                            }

                            if(noOfuserBuddy > 0){
                                for(int j=0; j<noOfuserBuddy; j++){
                                    String s = usersBuddyList.getString(j);
                                    buddySkills.add(s);
                                }
                            }

                            if(noOfuserStudent > 0){
                                for(int j=0; j<noOfuserStudent; j++){
                                    String s = usersStudentList.getString(j);
                                    studentSkills.add(s);
                                }
                            }

                            String name = userObj.getString("name");
                            String email = userObj.getString("email");
                            String  image = null;
                            // A JSON null picture is kept as a null image rather than read as a
                            // string.
                            if(!userObj.isNull("profile_pic")){
                                 image = userObj.getString("profile_pic");
                            }
                            String about_me = userObj.getString("about_me");
                            String friendRequest = userObj.getString("allow_requests");
                            String messages = userObj.getString("allow_messages");
                            String recommend = userObj.getString("allow_recommend");
                            // Each allow_* setting counts as enabled only when it is exactly the
                            // string "1".
                            boolean acceptsRequests = friendRequest.equals("1");
                            boolean acceptsMessages = messages.equals("1");
                            boolean allowRecommend = recommend.equals("1");
                            int isOnline = userObj.getInt("logged_in");
                            boolean logged_in = isOnline == 1;
                            String userType = userObj.getString("profession");
                            // Profession can hold several letters, and each role is tested on its
                            // own, so "TS" gives teacher and student true and buddy false.
                            boolean teacher = userType.contains("T");
                            boolean student = userType.contains("S");
                            boolean buddy = userType.contains("B");

                            friends.add(new Friends(name, email, about_me, teacherSkills,studentSkills,buddySkills,image, Float.parseFloat(avg),
                                    teacher,student,buddy,logged_in,favourite,false, requestSentByLoggedInUser, acceptsRequests,
                                    acceptsMessages, allowRecommend, false
                                    ,null, requestSentByLoggedInUser, false,"0",false));
                        }
                        // The results screen opens only when data has at least one row; an empty
                        // array shows "No records found" instead.
                        openSearchResult(friends);
                    }else{
                        Toast.makeText(getContext(),"No records found",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // On a parse failure the dialog is already dismissed, but no toast is shown.
                    e.printStackTrace();
                }
            }
        }else{
            if(isAdded()){
                progressDialog.dismiss();
            }
            Toast.makeText(getContext(),R.string.general_error,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Packs the parsed users under "search_results" and the summary under "search_query", then
     * posts the transaction to the Handler, so it runs after the current reply callback returns.
     */
    private void openSearchResult(final ArrayList<Friends> friends){
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("search_results",friends);
        bundle.putString("search_query", searchedWhat);

        Runnable r = new Runnable() {
            @Override
            public void run() {
                // The fragment can be removed between posting and running, and without this check
                // getActivity() would have no activity to give.
                if(!isAdded())
                    return;
                Fragment fragment = new SearchResultFragment();
                fragment.setArguments(bundle);
                // Added to the back stack, so Back returns to the search form with its fields
                // still filled in.
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                // Replaces whatever is shown in R.id.frame, tagged "search_result".
                fragmentTransaction.replace(R.id.frame, fragment, "search_result");
                fragmentTransaction.commit();
            }
        };
        mHandler.post(r);
    }

    /**
     * Resets the city id and rebuilds the list. For example, rows named A, "" and B give the
     * spinner City, A, B and a kept array of [A, B], so position 2 reads B's id.
     */
    private void setCitiesAdapter(JSONArray ciitesArray) {
        int citiesArrayLength = ciitesArray.length();
        citiesList.clear();
        citiesList.add("City");
        searchCityID = 0;
        JSONArray named = new JSONArray();
        for(int i=0; i<citiesArrayLength; i++){
            try {
                String cityName = ciitesArray.getJSONObject(i).getString("name");
                // Rows with an empty name get no spinner entry, and stay out of the kept array, so
                // that onItemSelected's positions still match it.
                if(!cityName.equals("")){
                    citiesList.add(cityName);
                    named.put(ciitesArray.getJSONObject(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The field now holds only the named rows, in spinner order.
        citiesArray = named;
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,citiesList);
        search_city.setAdapter(cityAdapter);

    }

    /**
     * Resets the region and city ids and empties the city spinner back to its placeholder before
     * filling the regions, since any cities shown belonged to the previous country. Empty names
     * are filtered out the same way as in setCitiesAdapter.
     */
    private void setRegionsAdapter(JSONArray regionsArray) {

        int regionsArrayLength = regionsArray.length();
        regionsList.clear();
        regionsList.add("Region");
        citiesList.clear();
        citiesList.add("City");
        searchRegionID = 0;
        searchCityID = 0;
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,citiesList);
        search_city.setAdapter(cityAdapter);
        JSONArray named = new JSONArray();
        for(int i=0; i<regionsArrayLength; i++){
            try {
                String regionName = regionsArray.getJSONObject(i).getString("name");
                if(!regionName.equals("")){
                    regionsList.add(regionName);
                    named.put(regionsArray.getJSONObject(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The parameter has the same name as the field, so this. is needed to store the filtered
        // rows.
        this.regionsArray = named;

        Log.d(TAG,"in if");
        ArrayAdapter<String> regionAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,regionsList);
        search_region.setAdapter(regionAdapter);

    }



    /**
     * Nothing happens here, and the chosen ids keep their values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Callback for a host activity, reached only through onButtonPressed.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
