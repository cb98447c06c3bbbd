/*
 * A profile editing screen that shows and saves the user's about text, three "allow" checkboxes,
 * profile picture, and home and office locations. onViewCreated fills the fields from
 * SharedPreferenceData, then requests the rating, the saved locations and the country list. Each
 * location is picked through a chain of country, region and city autocomplete fields: picking a
 * country requests its regions, and picking a region requests its cities. Most server replies
 * return through the single onReponse callback, which routes them by a request-type string. Saving
 * writes the preferences, posts the settings, and then posts both locations once they pass
 * validation.
 */
package com.example.com.skillset.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.com.skillset.MainActivity;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.example.com.skillset.util.StringRequestAuthListener;
import com.trius.skillsavvy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ProfileEditFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProfileEditFragment extends Fragment implements
        AdapterView.OnItemClickListener,
        View.OnClickListener, DataFetching.OnResponse {
    /**
     * Form-field names used by saveProfile for the settings request. The values come from the
     * three checkbox flags, the description text and the stored picture.
     */
    private static final String PROFILE_PARAM1 = "email";
    private static final String PROFILE_PARAM2 = "about_me";
    private static final String PROFILE_PARAM3 = "allow_requests";
    private static final String PROFILE_PARAM4 = "allow_recommend";
    private static final String PROFILE_PARAM5 = "allow_messages";
    private static final String PROFILE_PARAM6 = "profile_pic";
    /**
     * A key passed to NetworkCalls.getURL, which looks up the real address. It is not an address
     * itself.
     */
    private static final String PROFILE_URL = "profilesettingsURL";
    private static final String TAG = "ProfileEditFragment";


    /**
     * Indexes into the server's JSON arrays, as returned by getAbsolutePosition, for the most
     * recent picks. A value is -1 when the picked name was not found in the array.
     */
    int homeCountryPosition = 0;
    int ofceCountryPosition = 0;
    int homeRegionPosition = 0;
    int ofceRegionPosition = 0;
    int homeCityPosition = 0;
    int ofcCityPosition = 0;

    private int lastclicked;
    /**
     * Request code for the gallery pick; onActivityResult accepts only results carrying this code.
     */
    private static final int RESULT_LOAD_IMG = 1;
    @BindView(R.id.profile_desc)
    EditText editDesc;
    @BindView(R.id.profile_name)
    TextView profile_name;
    @BindView(R.id.profile_rating)
    TextView profile_rating;
    @BindView(R.id.checkbox_friend)
    CheckBox check_friend;
    @BindView(R.id.checkbox_recommend)
    CheckBox check_recommend;
    @BindView(R.id.checkbox_message)
    CheckBox check_message;
    @BindView(R.id.profile_student)
    ImageView isStudent;
    @BindView(R.id.profile_teacher)
    ImageView isTeacher;
    @BindView(R.id.profile_buddy)
    ImageView isBuddy;
    @BindView(R.id.save_profile)
    Button saveButton;
    @BindView(R.id.upload_profileimg_btn)
    Button upload_profileimg_btn;
    @BindView(R.id.profilePic_image)
    CircleImageView profile_image;
    @BindView(R.id.home_zip_container)
    LinearLayout home_zip_container;
    @BindView(R.id.ofc_zip_container)
    LinearLayout ofc_zip_container;
    @BindView(R.id.home_zip)
    TextView home_zip;
    @BindView(R.id.ofc_zip)
    TextView ofc_zip;

    @BindView(R.id.home_country)
    AutoCompleteTextView home_country;
    @BindView(R.id.home_region)
    AutoCompleteTextView home_region;
    @BindView(R.id.home_city)
    AutoCompleteTextView home_city;
    @BindView(R.id.ofc_country)
    AutoCompleteTextView ofc_country;
    @BindView(R.id.ofc_region)
    AutoCompleteTextView ofc_region;
    @BindView(R.id.ofc_city)
    AutoCompleteTextView ofc_city;
    /**
     * Built in code in onCreateView rather than bound from the layout. It is shown and hidden
     * around the location and country requests.
     */
    ProgressBar progressBar;

    /**
     * Country objects, each with "id" and "name", from the countries response. It stays null until
     * that response succeeds, and both country listeners map a picked name back to its id through
     * it.
     */
    private JSONArray countrieArray;
    /**
     * Region and city arrays for each side. They are replaced by every regions or cities response
     * and by the saved-locations response, and the region and city listeners look up ids in them.
     */
    private JSONArray regionsArrayHome,regionsArrayOffice;
    private JSONArray citiesArrayHome, citiesArrayOffice;
    /**
     * Checkbox states as "1" or "0" strings. onViewCreated seeds them from preferences, onClick
     * updates them, and saveProfile both stores and sends them.
     */
    String allow_frnd = "0";
    String allow_rcmnd = "0";
    String allow_msg = "0";
    /**
     * Backing lists for the dropdown adapters. The set*Adapter methods clear and refill them in
     * place, then wrap them in new adapters.
     */
    private ArrayList<String> countriesList;
    private ArrayList<String> regionsList;
    private ArrayList<String> regionsListOffice;
    private ArrayList<String> citiesList;
    private ArrayList<String> citiesListOffice;
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1000;
    /**
     * Names from the saved-locations response. setRegionsAdapter writes the stored region name
     * back into the region field after each refill; before that response arrives the value is null
     * and the field is set to empty text.
     */
    String oldCountryHome, oldCountryOffice;
    String oldRegionHome, oldRegionOffice;
    String oldCityHome, oldCityOffice;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * Two SharedPreferenceData instances share this class. sharedData is passed to every
     * DataFetching and used for location data, while sharedPreferenceData holds the profile
     * fields.
     */
    private SharedPreferenceData sharedData;
    private ProgressDialog progressDialog;
    private SharedPreferenceData sharedPreferenceData;
    private String profilepicURI;
    /**
     * Ids of the chosen location entries, where 0 means nothing is chosen. saveProfile rejects a
     * home or office country of 0, and setRegionsAdapter and setCitiesAdapter reset the region and
     * city ids to 0 whenever their lists are rebuilt.
     */
    int homeCountryID, ofceCountryId, homeRegionID, homeCityId, ofceRegionId, ofceCityId;
    private Unbinder unbinder;

    public ProfileEditFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ProfileEditFragment.
     */
    public static ProfileEditFragment newInstance(String param1, String param2) {
        // The two strings are stored in the arguments bundle so that onCreate can read them back
        // after the fragment is recreated.
        ProfileEditFragment fragment = new ProfileEditFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView runs, because onCreateView reads the stored profile
        // picture from this instance.
        sharedPreferenceData = new SharedPreferenceData(getContext());
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile_edit, container, false);
        // The dialog is prepared here but shown only by the upload task; onReponse dismisses it
        // when an error arrives.
        progressBar = new ProgressBar(getContext());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait..");
        countriesList = new ArrayList<>();
        regionsList = new ArrayList<>();
        regionsListOffice = new ArrayList<>();
        citiesList = new ArrayList<>();
        citiesListOffice = new ArrayList<>();
        sharedData = new SharedPreferenceData(getContext());
        String profilPic = sharedPreferenceData.getProfilePic();
        // Binding has to come before every listener and visibility call below, because the
        // @BindView fields stay null until it runs. The Unbinder is kept so that onDestroyView can
        // release the views.
        unbinder=ButterKnife.bind(this,view);


        editDesc.setEnabled(true);
        profile_image.setEnabled(true);
        saveButton.setOnClickListener(this);
        profile_image.setOnClickListener(this);
        editDesc.setBackground(getResources().getDrawable(R.drawable.rectangle_fortext));
        check_friend.setOnClickListener(this);
        check_message.setOnClickListener(this);
        check_recommend.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // Each of the six fields has its own listener, and each listener knows which side and
        // which level it fills.
        home_country.setOnItemClickListener(homeCountryListener);
        home_region.setOnItemClickListener(homeRegionListener);
        home_city.setOnItemClickListener(homeCityListener);

        ofc_country.setOnItemClickListener(officeCountryListener);
        ofc_region.setOnItemClickListener(officeRegionListener);
        ofc_city.setOnItemClickListener(officeCityListener);
        // When a picture is stored, only the picture view opens the picker; otherwise the upload
        // button is shown as well. onViewCreated later loads profilepicURI.
        if (profilPic != null) {
            profilepicURI=profilPic;
            upload_profileimg_btn.setVisibility(View.GONE);
        } else {
            upload_profileimg_btn.setVisibility(View.VISIBLE);
        }

        upload_profileimg_btn.setOnClickListener(this);
        return view;
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // profilepicURI is non-null only when onCreateView found a stored picture. The avatar
        // drawable serves as the placeholder while that image loads and as the image otherwise.
        if(profilepicURI!=null)
        {
            Glide.with(getContext()).load(Uri.parse(profilepicURI)).dontAnimate().placeholder(R.drawable.user_avatar).into(profile_image);
        }
        else {
            Glide.with(getContext()).load(R.drawable.user_avatar).into(profile_image);
        }
        profile_name.setText(sharedPreferenceData.getUserName());
        Log.d("in profile", "get" +profile_name.getText().toString());

        // Only the exact string "1" checks a box and sets its flag. Any other stored value leaves
        // the checkbox in its layout state and the flag at "0".
        String allowRequets = sharedPreferenceData.getAllowRequets();
        String allowRecommendations = sharedPreferenceData.getAllowRecommendations();
        String allowMessages = sharedPreferenceData.getAllowMessages();
        if (allowRequets.equals("1")) {
            check_friend.setChecked(true);
            allow_frnd="1";

        }
        if (allowRecommendations.equals("1")) {
            check_recommend.setChecked(true);
            allow_rcmnd="1";

        }
        if (allowMessages.equals("1")) {
            check_message.setChecked(true);
            allow_msg="1";
        }
        String about = sharedPreferenceData.getAboutMe();
        // The literal text "null" is handled like a missing value, so the field keeps its empty
        // content.
        if (about != null) {
            if (!about.equals("null"))
                editDesc.setText(about);
        }
        // Order matters here. The adapters wrap the shared lists, so later clear-and-refill calls
        // appear in them. getCountries calls getuserlocation again once countries arrive, so the
        // saved locations are requested twice, and the later reply finds the country adapter
        // filled.
        getUserData();
        ArrayAdapter<String> countriesAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, countriesList);
        ArrayAdapter<String> regionsAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, regionsList);
        ArrayAdapter<String> regionsAdapterOffice = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, regionsListOffice);
        ArrayAdapter<String> citiesAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, citiesList);
        ArrayAdapter<String> citiesAdapterOffice = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,citiesListOffice);


        home_country.setAdapter(countriesAdapter);
        ofc_country.setAdapter(countriesAdapter);

        home_region.setAdapter(regionsAdapter);
        ofc_region.setAdapter(regionsAdapterOffice);

        home_city.setAdapter(citiesAdapter);
        ofc_city.setAdapter(citiesAdapterOffice);
        getuserlocation();
        getCountries();


    }

    /**
     * Posts the user's email to the settings address through a private callback rather than
     * onReponse. When the reply has "status" true, its data.avg value becomes the rating text. An
     * "error" reply, or a reply that arrives after the fragment is detached, is ignored.
     */
    private void getUserData() {
        NetworkCalls networkCalls = NetworkCalls.getInstance();
        Map urlMapper = new HashMap();
        urlMapper.put("email", sharedPreferenceData.getEmailID());
        String url = networkCalls.getURL("getSettingsURL");
        DataFetching dataFetching = new DataFetching(new DataFetching.OnResponse() {
            @Override
            public void onReponse(String res, String requestType) {
                if(!res.equals("error")&&isAdded()) {

                    try {
                        JSONObject object = new JSONObject(res);
                        boolean status = object.getBoolean("status");
                        if (status) {
                            JSONObject dataObj = object.getJSONObject("data");
                            String rating = dataObj.getString("avg");
                            profile_rating.setText(rating);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, sharedPreferenceData);
        dataFetching.postCalls(url, urlMapper, "getUserDATa");

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; those fields should not be touched after this point.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the listener so that the detached fragment keeps no reference to its host.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        // Checkbox clicks only change the local flags; nothing reaches the server until the save
        // button calls saveProfile. The picture view and the upload button share the
        // permission-then-pick path.
        switch (v.getId()) {
            case R.id.checkbox_friend:
                if (((CheckBox) v).isChecked()) {
                    allow_frnd="1";
                }

                else
                    allow_frnd="0";
                Log.d("eitprfile","eit profile clicked");
                break;
            case R.id.checkbox_recommend:
                if (((CheckBox) v).isChecked()) {
                    allow_rcmnd="1";

                }
                else
                    allow_rcmnd="0";
                break;
            case R.id.checkbox_message:
                if (((CheckBox) v).isChecked()) {
                    allow_msg="1";
                }
                else
                    allow_msg="0";
                break;

            case R.id.upload_profileimg_btn:
                checkPermissions();
                break;
            case R.id.profilePic_image:
                checkPermissions();
                break;

            case R.id.save_profile:
                saveProfile();
                break;
        }
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE before opening the gallery. If it is missing and no rationale
     * is due, as on a first request or after "don't ask again", an OK/Cancel dialog asks first,
     * and OK sends the request. If a rationale is due, the request is sent directly. Both branches
     * continue in onRequestPermissionsResult.
     */
    private void checkPermissions() {
        int writePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showMessageOKCancel("You need to allow access to Gallery",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        REQUEST_CODE_ASK_PERMISSIONS);
                            }
                        });
                return;
            }
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_ASK_PERMISSIONS);
            return;
        } else {
            Intent i = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            // The picker is started on the activity, not the fragment, with RESULT_LOAD_IMG as its
            // code.
            getActivity().startActivityForResult(i, RESULT_LOAD_IMG);

        }
    }

    /**
     * Only logs the click details. None of the six autocomplete fields has this method as its
     * listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d(TAG, "viewid: " + String.valueOf(parent.getId()));
        Log.d(TAG, "other viewid: " + String.valueOf(view.getId()));
        Log.d(TAG, "other parent viewid: " + String.valueOf(view.getId()));
        Log.d(TAG, "home_country id: " + String.valueOf(R.id.home_country));
        Log.d(TAG, "position: " + String.valueOf(position));
        Log.d(TAG, "default");
    }

    /**
     * The dropdown position belongs to the filtered adapter list, not to countrieArray, so the
     * country id is found by matching the name. For example, typing narrows the list to one entry
     * at position 0 whose array index is 57, and getAbsolutePosition returns 57. If the name is
     * not found, the index is -1 and getJSONObject throws, so nothing changes.
     */
    private AdapterView.OnItemClickListener homeCountryListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String country = (String) parent.getItemAtPosition(position);
            try {
                int actualPosition = getAbsolutePosition(countrieArray, country);
                int homeCountryID = countrieArray.getJSONObject(actualPosition).getInt("id");
                // The local variable shadows the field, so the field is written through the
                // outer-class reference.
                ProfileEditFragment.this.homeCountryID = homeCountryID;
                getRegions(homeCountryID, "HOME");
                homeCountryPosition = actualPosition;
                home_region.setVisibility(View.VISIBLE);
                Log.d(TAG, String.valueOf(homeCountryID));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * The office counterpart of the home country listener. It records the id, requests the office
     * regions and shows the office region field.
     */
    private AdapterView.OnItemClickListener officeCountryListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String country = (String) parent.getItemAtPosition(position);
            try {
                int ActualPosition = getAbsolutePosition(countrieArray, country);
                int countryID = countrieArray.getJSONObject(ActualPosition).getInt("id");
                ofceCountryId = countryID;
                getRegions(countryID, "OFFICE");
                ofc_region.setVisibility(View.VISIBLE);
                Log.d(TAG, String.valueOf(countryID));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * The region id is found by name in regionsArrayHome. getCities then sends homeCountryID along
     * with it, so a home country must already be chosen.
     */
    private AdapterView.OnItemClickListener homeRegionListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String region = (String) parent.getItemAtPosition(position);
            try {
                int actualPosition = getAbsolutePosition(regionsArrayHome, region);
                int regionID = regionsArrayHome.getJSONObject(actualPosition).getInt("id");
                ProfileEditFragment.this.homeRegionID = regionID;
                home_city.setVisibility(View.VISIBLE);
                getCities(regionID, "HOME");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Also records the region's array index, then requests the office cities using ofceCountryId.
     */
    private AdapterView.OnItemClickListener officeRegionListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String region = (String) parent.getItemAtPosition(position);
            try {
                int actualPosition = getAbsolutePosition(regionsArrayOffice, region);
                ofceRegionPosition = actualPosition;
                int regionID = regionsArrayOffice.getJSONObject(actualPosition).getInt("id");
                ofceRegionId = regionID;
                ofc_city.setVisibility(View.VISIBLE);
                getCities(regionID, "OFFICE");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * A city pick records the city id and reveals the zip field; no further request follows.
     */
    private AdapterView.OnItemClickListener homeCityListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String city = (String) parent.getItemAtPosition(position);
            try {
                int ActualPosition = getAbsolutePosition(citiesArrayHome, city);
                homeCityPosition = ActualPosition;
                int cityID = citiesArrayHome.getJSONObject(ActualPosition).getInt("id");
                homeCityId = cityID;
                home_zip_container.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private AdapterView.OnItemClickListener officeCityListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String city = (String) parent.getItemAtPosition(position);
            try {
                int ActualPosition = getAbsolutePosition(citiesArrayOffice, city);
                ofcCityPosition = ActualPosition;
                int cityID = citiesArrayOffice.getJSONObject(ActualPosition).getInt("id");
                ofc_zip_container.setVisibility(View.VISIBLE);
                ofceCityId = cityID;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Only REQUEST_CODE_ASK_PERMISSIONS is handled here, and other codes go to the superclass. A
     * grant opens the gallery as checkPermissions does, while a denial or an empty result array,
     * as when the request is interrupted, shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    getActivity().startActivityForResult(i, RESULT_LOAD_IMG);
                } else {
                    Toast.makeText(getContext(), "Gallery Access Denied", Toast.LENGTH_SHORT).show();
                    // Permission Denied
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Cancel has no listener, so it only dismisses the dialog and no permission request is made.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new android.support.v7.app.AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    /**
     * The reply arrives in onReponse under "update_profession". That type falls into the final
     * branch, which acts only if the reply contains "picurl".
     */
    private void updateToServer(String profession) {
        String url = NetworkCalls.getInstance().getURL("updateProfessionURL");
        DataFetching dataFetching = new DataFetching(this, sharedData);
        Map urlMapper = new HashMap();
        urlMapper.put("email", sharedPreferenceData.getEmailID());
        urlMapper.put("profession", profession);
        dataFetching.postCalls(url, urlMapper, "update_profession");
    }

    /**
     * Preferences are written and the settings request is sent before any location check, so
     * settings are saved even when validation fails. For example, with both countries chosen and a
     * blank office zip, the settings post goes out, ofc_zip shows an error, and no location
     * request or profile switch happens.
     */
    private void saveProfile() {
        MainActivity mainActivity = (MainActivity) getActivity();
        String url = NetworkCalls.getInstance().getURL(PROFILE_URL);
        Map urlMapper = new HashMap();
        sharedPreferenceData.setAboutMe(editDesc.getText().toString());
        sharedPreferenceData.setAllowRequets(allow_frnd);
        sharedPreferenceData.setAllowRecommendations(allow_rcmnd);
        sharedPreferenceData.setAllowMessages(allow_msg);
        urlMapper.put(PROFILE_PARAM1, sharedPreferenceData.getEmailID());
        urlMapper.put(PROFILE_PARAM2, editDesc.getText().toString());
        urlMapper.put(PROFILE_PARAM3, allow_frnd);
        urlMapper.put(PROFILE_PARAM4, allow_rcmnd);
        urlMapper.put(PROFILE_PARAM5, allow_msg);
        String profilePic = sharedPreferenceData.getProfilePic();
        // A missing stored picture is sent as an empty string, so the field is always present in
        // the form.
        urlMapper.put(PROFILE_PARAM6, (profilePic == null) ? "" : profilePic);
        DataFetching dataFetching = new DataFetching(this, sharedData);
        dataFetching.postCalls(url, urlMapper, "profile_settings_update");
        String locURL = NetworkCalls.getInstance().getURL("savelocnURL");
//check location
        if (homeCountryID == 0) {
            Toast.makeText(getContext(), "Please Select Home Country", Toast.LENGTH_SHORT).show();
        } else if (ofceCountryId == 0) {
            Toast.makeText(getContext(), "Please Select Office Country", Toast.LENGTH_SHORT).show();
        } else if(home_zip.getText().toString().trim().equals("")){
            home_zip.setError("Please specify ZipCode");
        }

        else if (ofc_zip.getText().toString().trim().equals("")) {
            ofc_zip.setError("Please specify ZipCode");
        } else {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            // A fresh map for the location request; the settings request already holds the earlier
            // map.
            urlMapper = new HashMap<>();
            urlMapper.put("email", sharedData.getEmailID());
            JSONObject json = new JSONObject();
            try {
                json.put("type", "HOME");
                json.put("city", homeCityId);
                json.put("region", homeRegionID);
                json.put("country", homeCountryID);
                json.put("zipcode", home_zip.getText().toString().trim());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject jsonOffice = new JSONObject();
            try {
                jsonOffice.put("type", "OFFICE");
                jsonOffice.put("city", ofceCityId);
                jsonOffice.put("region", ofceRegionId);
                jsonOffice.put("country", ofceCountryId);
                jsonOffice.put("zipcode", ofc_zip.getText().toString().trim());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // HOME comes first and OFFICE second, serialized together into the single "address"
            // form field.
            JSONArray array = new JSONArray();
            array.put(json);
            array.put(jsonOffice);
            urlMapper.put("address", array.toString());
            DataFetching dfetch = new DataFetching(this, sharedData);
            dfetch.postCalls(locURL, urlMapper, "submit_locations");

            // Called right after both requests are queued, before either reply arrives, so their
            // replies are handled by onReponse in whatever state the fragment is in by then.
            mainActivity.loadProfile();
        }

    }

    /**
     * The shared callback for every DataFetching created with this fragment. Replies are routed by
     * request type: get_regions and get_cities fill the HOME side, get_regions_home and
     * get_cities_office fill the OFFICE side, submit_locations and get_user_locns have their own
     * branches, and every other type uses the picture branch. Any exception that is not a
     * JSONException is caught by the outer catch and only printed.
     */
    @Override
    public void onReponse(String res, String requestType) {
        Log.d("fragment", "res---" + res);
        if (res.equals("error") || res.equals("network_error")) {
            // A save leaves this screen at once, so its failure can come after the fragment left.
            if (!isAdded())
                return;
            // "error" and "network_error" show different messages, and both close the progress
            // dialog.
            if ((res.equals("network_error"))) {
                Toast.makeText(getContext(), R.string.err_network, Toast.LENGTH_SHORT).show();
                if(isAdded())
                    progressDialog.dismiss();
            } else {
                Toast.makeText(getContext(),  R.string.general_error, Toast.LENGTH_SHORT).show();
                if(isAdded())
                    progressDialog.dismiss();
            }
        } else {
            try {
                // Each location branch replaces its stored array only when "status" is true. A
                // false status or malformed JSON leaves the previous array and dropdown unchanged.
                if (requestType.equals("get_cities")) {
                    try {
                        JSONObject object = new JSONObject(res);
                        boolean status = object.getBoolean("status");
                        if (status) {
                            citiesArrayHome = object.getJSONArray("data");
                            setCitiesAdapter(citiesArrayHome, "HOME");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (requestType.equals("get_regions")) {
                    try {
                        JSONObject object = new JSONObject(res);
                        boolean status = object.getBoolean("status");
                        if (status) {
                            regionsArrayHome = object.getJSONArray("data");
                            setRegionsAdapter(regionsArrayHome, "HOME");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (requestType.equals("get_cities_office")) {
                    try {
                        JSONObject object = new JSONObject(res);
                        boolean status = object.getBoolean("status");
                        if (status) {
                            citiesArrayOffice = object.getJSONArray("data");
                            setCitiesAdapter(citiesArrayOffice, "OFFICE");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (requestType.equals("get_regions_home")) {
                    try {
                        JSONObject object = new JSONObject(res);
                        boolean status = object.getBoolean("status");
                        if (status) {
                            regionsArrayOffice = object.getJSONArray("data");
                            setRegionsAdapter(regionsArrayOffice, "OFFICE");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (requestType.equals("submit_locations")) {
                    if (!res.equals("error")) {
                        try {
                            JSONObject object = new JSONObject(res);
                            boolean status = object.getBoolean("status");
                            // Both flags are set when the server saved the locations, whether or
                            // not the fragment is still added.
                            if (status) {
                                sharedData.setIsHomeAdded(true);
                                sharedData.setIsOfficeAdded(true);
                            }
                            if (isAdded()) {
                                if (status) {
                                    Toast.makeText(getContext(), "Locations added successfully!!", Toast.LENGTH_SHORT).show();
                                    // Only the first entry of the returned array supplies the
                                    // stored latitude and longitude.
                                    JSONArray newLocationsArray = object.getJSONArray("data");
                                    int len = newLocationsArray.length();
                                    if (len > 0) {
                                        JSONObject newLocationObject = newLocationsArray.getJSONObject(0);
                                        String newLatitude = newLocationObject.getString("latitude");
                                        String newLongitude = newLocationObject.getString("longitude");
                                        sharedData.setUserLatitude(newLatitude);
                                        sharedData.setUserLongitude(newLongitude);
                                    }
                                } else {
                                    // On a false status, the "data" field is expected to hold a
                                    // message, which is shown as is.
                                    String failureMessage = object.getString("data");
                                    Toast.makeText(getContext(), failureMessage, Toast.LENGTH_SHORT).show();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (requestType.equals("get_user_locns")) {

                    // Each address entry fills one side: "HOME" fills the home fields, and any
                    // other type fills the office fields. The ids are parsed after the set*Adapter
                    // calls because those calls reset the region and city ids to 0; parsing them
                    // earlier would zero them out. The old* names are assigned before
                    // setRegionsAdapter, which copies the region name back into its field.
                    if (!res.equals("error")) {
                        try {
                            JSONObject object = new JSONObject(res);
                            boolean status = object.getBoolean("status");
                            JSONObject dataObject = object.getJSONObject("data");
                            JSONArray addressArray = dataObject.getJSONArray("address");
                            int length = addressArray.length();
                            if (length > 0) {

                                for (int i = 0; i < length; i++) {
                                    JSONObject addObj = addressArray.getJSONObject(i);
                                    String type = addObj.getString("type");
                                    Log.d("ProfileEditFragment", "setting location type: " + type);
                                    if (type.equals("HOME")) {
                                        JSONArray regionsArray = addObj.getJSONArray("regions");
                                        JSONArray citiesArray = addObj.getJSONArray("cities");
                                        String zipCode = addObj.getString("zipcode");
                                        oldCountryHome = addObj.getString("country_name");
                                        oldRegionHome = addObj.getString("regions_name");
                                        oldCityHome = addObj.getString("Cities_name");
                                        String homeLatitude = addObj.getString("latitude");
                                        String homeLongitude = addObj.getString("longitude");
                                        // Only the HOME entry updates the stored coordinates.
                                        sharedData.setUserLatitude(homeLatitude);
                                        sharedData.setUserLongitude(homeLongitude);
                                        home_zip.setText(zipCode);
                                        citiesArrayHome = citiesArray;
                                        ArrayAdapter countryAdapter = (ArrayAdapter) home_country.getAdapter();
                                        int pos = countryAdapter.getPosition(oldCountryHome);
                                        home_country.setText(oldCountryHome);
                                        home_region.setText(oldRegionHome);
                                        home_city.setText(oldCityHome);
                                        regionsArrayHome = regionsArray;
                                        setRegionsAdapter(regionsArrayHome, "HOME");
                                        setCitiesAdapter(citiesArrayHome, "HOME");
                                        // The ids arrive as strings. A non-numeric value throws
                                        // NumberFormatException, which escapes the JSONException
                                        // catch and reaches the outer catch, so later entries are
                                        // skipped.
                                        homeCountryID = Integer.parseInt(addObj.getString("country"));
                                        homeRegionID = Integer.parseInt(addObj.getString("region"));
                                        homeCityId = Integer.parseInt(addObj.getString("city"));
                                    } else {
                                        JSONArray regionsArray = addObj.getJSONArray("regions");
                                        JSONArray citiesArray = addObj.getJSONArray("cities");
                                        regionsArrayOffice = regionsArray;
                                        citiesArrayOffice = citiesArray;
                                        String zipCode = addObj.getString("zipcode");
                                        ofc_zip.setText(zipCode);
                                        oldCountryOffice = addObj.getString("country_name");
                                        oldRegionOffice = addObj.getString("regions_name");
                                        oldCityOffice = addObj.getString("Cities_name");
                                        ArrayAdapter countryAdapter = (ArrayAdapter) ofc_country.getAdapter();
                                        int pos = countryAdapter.getPosition(oldCountryOffice);
                                        ofc_country.setText(oldCountryOffice);
                                        ofc_region.setText(oldRegionOffice);
                                        ofc_city.setText(oldCityOffice);
                                        setRegionsAdapter(regionsArrayOffice, "OFFICE");
                                        setCitiesAdapter(citiesArrayOffice, "OFFICE");
                                        ofceCountryId = Integer.parseInt(addObj.getString("country"));
                                        ofceRegionId = Integer.parseInt(addObj.getString("region"));
                                        ofceCityId = Integer.parseInt(addObj.getString("city"));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else
                {
                    // This branch handles uploads and every other request type. Only a reply with
                    // "picurl" has an effect: it stores the new address and loads the image into
                    // the picture view.
                    try {
                        JSONObject object = new JSONObject(res);
                        if(object.has("picurl"))
                        {
                        String picURL=object.getString("picurl");
                        sharedPreferenceData.setProfilePic(picURL);
                        profile_image.setVisibility(View.VISIBLE);

                            Glide.with(getContext()).load(Uri.parse(picURL)).dontAnimate().into(profile_image);
                    }}
                    catch (JSONException e)
                    {

                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the gallery result. The picked URI is decoded by Glide to a bitmap no larger than
     * 400 by 400, encoded to PNG bytes with both caches skipped, and passed to uploadWithArr. A
     * wrong code, a cancellation or null data shows the "not picked" toast, and any exception,
     * including a null cursor, shows the generic toast instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("fragment on ", "on activity result");
        try {
            if (requestCode == RESULT_LOAD_IMG && resultCode == Activity.RESULT_OK && null != data) {
                upload_profileimg_btn.setVisibility(View.GONE);
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                // moveToFirst returns false on an empty cursor, which is why the path read below
                // also checks isAfterLast.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // The upload reads the picked image itself, so a provider that gives no file path,
                // or no row, is passed over.
                String picturePath = columnIndex >= 0 && !cursor.isAfterLast() ? cursor.getString(columnIndex) : null;

                cursor.close();
                // A load failure has an empty callback, so nothing is uploaded and no message is
                // shown.
                Glide.with(getContext()).load(selectedImage).asBitmap().toBytes(Bitmap.CompressFormat.PNG, 80).atMost().override(400, 400).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        uploadWithArr(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    }
                });
            } else {
                Toast.makeText(getContext(), "You have not picked a profile picture", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Compresses the bitmap to PNG and Base64-encodes it with DEFAULT flags, which insert line
     * breaks into the output. The whole encoded string is also written to the debug log.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        Log.d("profile", "encoded--" + encodedImage);
        return encodedImage;
    }

    /**
     * Posts an image that is already Base64-encoded, with the same fields and request type as
     * uploadWithArr.
     */
    public void uploadImage(String pic) {

        String url = NetworkCalls.getInstance().getURL("uploadURL");
        Map urlMapper = new HashMap();

        // A new SharedPreferenceData replaces the field, so later reads in this class use this
        // instance.
        sharedPreferenceData = new SharedPreferenceData(getContext());
        String email = sharedPreferenceData.getEmailID();
        urlMapper.put("email", email);
        urlMapper.put("table", "UserSettings");
        urlMapper.put("image", pic);
        DataFetching postData = new DataFetching(this, sharedData);
        postData.postCalls(url, urlMapper, "profile_upload");
    }

    /**
     * Encodes the raw image bytes to Base64 and posts them with the user's email under the
     * "UserSettings" table. The reply comes back as "profile_upload" and is handled by the picture
     * branch of onReponse.
     */
    public void uploadWithArr(byte[] arr) {

        String url = NetworkCalls.getInstance().getURL("uploadURL");
        Map urlMapper = new HashMap();

        sharedPreferenceData = new SharedPreferenceData(getContext());
        String email = sharedPreferenceData.getEmailID();
        String pic = Base64.encodeToString(arr, Base64.DEFAULT);
        urlMapper.put("email", email);
        urlMapper.put("table", "UserSettings");
        urlMapper.put("image", pic);
        DataFetching postData = new DataFetching(this, sharedData);
        postData.postCalls(url, urlMapper, "profile_upload");
    }

    private void getuserlocation() {
        String url = NetworkCalls.getInstance().getURL("getlocationURL");
        Map urlMapper = new HashMap();
        // The progress bar is shown only while the fragment is attached, because this method also
        // runs from the countries callback, which can arrive late.
        if(isAdded()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        urlMapper.put("email", sharedData.getEmailID());
        Log.d(TAG, "getuserlocation called");
        DataFetching dataFetching = new DataFetching(ProfileEditFragment.this, sharedData);
        dataFetching.postCalls(url, urlMapper, "get_user_locns");
    }

    /**
     * Uses a Volley request directly rather than DataFetching, so the reply comes back through
     * this anonymous listener and not through onReponse. On success it fills the country adapters
     * and then requests the saved locations again. Errors are only logged, and the progress bar
     * stays visible.
     */
    private void getCountries() {
        progressBar.setVisibility(View.VISIBLE);
        NetworkCalls networkCalls = NetworkCalls.getInstance();
        String url = networkCalls.getURL("getcountriesURL");
        StringRequest jsonObjReq = new StringRequestAuthListener(sharedData, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(isAdded()) {
                    progressBar.setVisibility(View.GONE);
                    Log.d(TAG, "responseeeee" + response.toString());
                    if (response != null) {
                        try {
                            JSONObject object = new JSONObject(response);
                            boolean status = object.getBoolean("status");
                            if (status) {
                                countrieArray = object.getJSONArray("data");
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
        // The retry policy keeps Volley's default retry count and backoff multiplier and sets the
        // initial timeout to this value.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
// Adding request to request queue
        networkCalls.addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    /**
     * The request type decides which side receives the reply. HOME is sent as "get_regions" and
     * OFFICE as "get_regions_home", and onReponse routes the latter to the office arrays. Any
     * other label sends nothing.
     */
    private void getRegions(int countryID, String forntoAdapter) {
        String url = NetworkCalls.getInstance().getURL("getregionsURL");
        Map urlMapper = new HashMap();
        urlMapper.put("country_id", String.valueOf(countryID));
        if (forntoAdapter.equals("HOME")) {
            DataFetching dataFetching = new DataFetching(ProfileEditFragment.this, sharedData);
            dataFetching.postCalls(url, urlMapper, "get_regions");
        } else if (forntoAdapter.equals("OFFICE")) {
            DataFetching dataFetching = new DataFetching(ProfileEditFragment.this, sharedData);
            dataFetching.postCalls(url, urlMapper, "get_regions_home");
        }

    }

    /**
     * Sends the region id together with the country id of the same side, and the request type
     * decides which city list the reply fills. Any other label sends nothing.
     */
    private void getCities(int regionID, String whereToSet) {
        String url = NetworkCalls.getInstance().getURL("getcitiesURL");
        Map urlMapper = new HashMap();
        urlMapper.put("region_id", String.valueOf(regionID));
        if (whereToSet.equals("HOME")) {
            urlMapper.put("country_id", String.valueOf(homeCountryID));
            DataFetching dataFetching = new DataFetching(ProfileEditFragment.this, sharedData);
            dataFetching.postCalls(url, urlMapper, "get_cities");
        } else if (whereToSet.equals("OFFICE")) {
            urlMapper.put("country_id", String.valueOf(ofceCountryId));

            DataFetching dataFetching = new DataFetching(ProfileEditFragment.this, sharedData);
            dataFetching.postCalls(url, urlMapper, "get_cities_office");
        }

    }

    /**
     * An entry without a "name" is skipped, and the rest are kept. If no names remain, the
     * existing adapters stay in place; otherwise one new adapter is shared by both country fields.
     */
    private void setCountriesAdapter(JSONArray countries) {
        JSONObject countryObject;
        int len = countries.length();
        countriesList.clear();
        for (int i = 0; i < len; i++) {
            try {
                String countryName;
                countryObject = countries.getJSONObject(i);
                countryName = countryObject.getString("name");
                countriesList.add(countryName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (countriesList != null && countriesList.size() > 0) {

            ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, countriesList);
            home_country.setAdapter(countryAdapter);
            ofc_country.setAdapter(countryAdapter);
        }
    }

    /**
     * Rebuilding a side's regions also empties that side's city list, resets both of its ids to 0
     * and installs an empty city adapter, so cities from a previous region cannot stay selectable.
     * For example, after the home country changes, homeRegionID and homeCityId become 0 and the
     * city dropdown stays empty until a region is picked.
     */
    private void setRegionsAdapter(JSONArray regions, String forntoAdapter) {
        Log.d(TAG,"frommm"+forntoAdapter);
        JSONObject regionObject;
        int len = regions.length();
        ArrayAdapter<String> regionAdapter;
        if (forntoAdapter.equals("HOME")) {

            regionsList.clear();
            citiesList.clear();
            homeRegionID = 0;
            homeCityId = 0;
            ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, citiesList);
            home_city.setAdapter(cityAdapter);
        } else {
            regionsListOffice.clear();
            citiesListOffice.clear();
            ofceCityId = 0;
            ofceRegionId = 0;
            ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, citiesListOffice);
            ofc_city.setAdapter(cityAdapter);
        }

        if (forntoAdapter.equals("HOME")) {


            for (int i = 0; i < len; i++) {
                try {
                    String region;
                    regionObject = regions.getJSONObject(i);
                    region = regionObject.getString("name");
                    // Blank names are dropped, so dropdown indexes can differ from array indexes.
                    // The listeners therefore look up picks by name.
                    if (!region.equals(""))
                        regionsList.add(region);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            for (int i = 0; i < len; i++) {
                try {
                    String region;
                    regionObject = regions.getJSONObject(i);
                    region = regionObject.getString("name");
                    if (!region.equals(""))
                        regionsListOffice.add(region);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        // After the refill, the field text is set back to the saved region name, or to empty text
        // while no saved name is known.
        if (forntoAdapter.equals("HOME")) {
            Log.d(TAG,"in if");
            regionAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, regionsList);
            home_region.setAdapter(regionAdapter);
            Log.d(TAG, "oldRegionHome pos is: " + regionAdapter.getPosition(oldRegionHome));
            home_region.setText(oldRegionHome);
        } else {
            Log.d(TAG,"in else");
            regionAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, regionsListOffice);
            ofc_region.setAdapter(regionAdapter);
            Log.d(TAG, "oldRegionOffice pos is: " + regionAdapter.getPosition(oldRegionOffice));
            ofc_region.setText(oldRegionOffice);
        }


    }

    /**
     * Rebuilds one side's city list and resets that side's city id to 0. Entries without a name
     * and entries with a blank name are skipped.
     */
    private void setCitiesAdapter(JSONArray cities, String forntoAdapter) {
        JSONObject citiesObject;
        int len = cities.length();
        if (forntoAdapter.equals("HOME")) {
            citiesList.clear();
            homeCityId = 0;
        } else {
            citiesListOffice.clear();
            ofceCityId = 0;
        }

        if (forntoAdapter.equals("HOME")) {

            for (int i = 0; i < len; i++) {
                try {
                    String city;
                    citiesObject = cities.getJSONObject(i);
                    city = citiesObject.getString("name");
                    if (!city.equals(""))
                        citiesList.add(city);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            for (int i = 0; i < len; i++) {
                try {
                    String city;
                    citiesObject = cities.getJSONObject(i);
                    city = citiesObject.getString("name");
                    if (!city.equals(""))
                        citiesListOffice.add(city);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (forntoAdapter.equals("HOME")) {
            ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, citiesList);
            home_city.setAdapter(cityAdapter);
        } else {
            ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, citiesListOffice);
            ofc_city.setAdapter(cityAdapter);
        }

    }

    private void changeLastClicked(int i) {
    }

    // Index of the entry whose "name" equals the candidate, or -1 if none
    private int getAbsolutePosition(JSONArray realArray, String candidate) {
        int absolutePos = -1;
        try {
            // Returns the first match. For example, names ["A", "B", "B"] with candidate "B" give
            // 1. An entry without "name" throws out of the loop, so the result is -1 even if a
            // later entry matches.
            for (int j = 0; j < realArray.length(); j++) {
                if (realArray.getJSONObject(j).getString("name").equals(candidate)) {
                    absolutePos = j;
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return absolutePos;
    }

    /**
     * Takes two arguments: index 0 is a file path and index 1 is the image source loaded by Glide.
     * The source is reduced to at most 200 by 200 PNG bytes and passed to uploadWithArr. The
     * dialog opens before the background step and closes after it returns.
     */
    private class uploadProfilePic extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            String p = strings[0];
            String url = strings[1];
            Glide.with(getContext()).load(url).asBitmap().toBytes(Bitmap.CompressFormat.PNG, 80).atMost().override(200, 200).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(new SimpleTarget<byte[]>() {
                @Override
                public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                    uploadWithArr(resource);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                }
            });
            Bitmap bm = BitmapFactory.decodeFile(p);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
        }
    }

    /**
     * Lets the hosting activity receive interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * onButtonPressed forwards to this method only while mListener is non-null.
         */
        void onFragmentInteraction(Uri uri);
    }
}
