/*
 * Runs the screen where a user lists skills they want a buddy for: it loads the saved skills into
 * a grid, shows a form to add one, and posts each new skill to the server. onCreateView binds the
 * views and builds the shared state (preferences, parameter map, skill list, address field list),
 * which onViewCreated needs before it wires the listeners and requests the skills. Clicks on the
 * form's boxes and buttons go through onClick, and focusing an address field opens a place picker
 * whose result onActivityResult writes back as text plus coordinate tags. savebuddySkill reads
 * those tags, and onReponse routes both server replies to the grid or the form.
 */
package com.example.com.skillset.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.com.skillset.BuddyFormActivity;
import com.example.com.skillset.adapter.BuddyGridAdapter;
import com.example.com.skillset.data.BuddyOther;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.example.com.skillset.util.JSONUtils;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;
import com.trius.skillsavvy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BuddyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BuddyFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, DataFetching.OnResponse, BuddyGridAdapter.skillClickListener {
    /**
     * Tag for every Log call in this class except the place log and the spinner log.
     */
    private static final String TAG = BuddyFragment.class.getSimpleName();
    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.bud_advanced)
    CheckBox bud_advanced;
    /**
     * Address field that the next picked place is written into; every focus change on an address
     * field, gained or lost, sets it to that field.
     */
    private EditText focusedOne;
    @BindView(R.id.bud_address_container)
    RelativeLayout bud_address_container;
    @BindView(R.id.spinner_buddy)
    Spinner categorySpinner;
    @BindView(R.id.buddy_skill)
    EditText buddy_skill;
    @BindView(R.id.bud_specific_address)
    EditText bud_specific_address;
    @BindView(R.id.bud_add_comments)
    EditText bud_add_comments;

    @BindView(R.id.bud_newbie)
    CheckBox bud_newbie;
    @BindView(R.id.bud_beginner)
    CheckBox bud_beginner;
    @BindView(R.id.bud_skilled)
    CheckBox bud_skilled;
    @BindView(R.id.bud_intermediate)
    CheckBox bud_intermediate;

    @BindView(R.id.bud_home)
    CheckBox bud_home;
    @BindView(R.id.bud_office)
    CheckBox bud_office;
    @BindView(R.id.bud_online)
    CheckBox bud_online;
    @BindView(R.id.bud_specific_locn)
    CheckBox bud_specific_locn;


    @BindView(R.id.bud_add_address)
    Button bud_add_address;
    @BindView(R.id.bud_add_skill)
    Button bud_add_skill;
    @BindView(R.id.bud_save_skill)
    Button bud_save_skill;
    @BindView(R.id.buddy_form_container)
    LinearLayout buddy_form_container;
    @BindView(R.id.buddy_skills_grid)
    GridView buddy_skills_grid;
    /**
     * Label of the clicked level box, or "" when none is chosen; it is sent as is and reset by
     * clearForm.
     */
    private String skilLevel = "";
    /**
     * One map reused for every save, so each key is overwritten by the latest form values rather
     * than rebuilt.
     */
    private Map buddyParams;
    private Unbinder unbinder;
    private BuddyGridAdapter customGridAdapter;
    private SharedPreferenceData sharedData;
    /**
     * Address fields in screen order; the first is bud_specific_address, and bud_add_address
     * appends the rest up to five in all.
     */
    List<EditText> addrressEditTextList;
    /**
     * Skills shown in the grid; its size drives the grid height, the form's top margin and whether
     * the add button is offered.
     */
    private ArrayList<BuddyOther> skilList;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public BuddyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BuddyFragment.
     */
    public static BuddyFragment newInstance(String param1, String param2) {
        // The two strings travel in the arguments bundle, so onCreate can read them again when the
        // fragment is recreated.
        BuddyFragment fragment = new BuddyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the bound views, sharedData and skilList it relies on
        // already exist.
        super.onViewCreated(view, savedInstanceState);
        categorySpinner.setOnItemSelectedListener(this);
        // The adapter is set before getbuddySkills so the reply has a grid to fill.
        customGridAdapter = new BuddyGridAdapter(this);
        buddy_skills_grid.setAdapter(customGridAdapter);
        getbuddySkills();
        bud_newbie.setOnClickListener(this);
        bud_beginner.setOnClickListener(this);
        bud_intermediate.setOnClickListener(this);
        bud_skilled.setOnClickListener(this);
        bud_advanced.setOnClickListener(this);
        bud_home.setOnClickListener(this);
        bud_office.setOnClickListener(this);
        bud_online.setOnClickListener(this);
        bud_specific_locn.setOnClickListener(this);
        bud_save_skill.setOnClickListener(this);
        bud_add_address.setOnClickListener(this);
        bud_add_skill.setOnClickListener(this);
        // Gaining focus launches the place picker; a picked place comes back through
        // onActivityResult and lands in focusedOne.
        bud_specific_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Log.d(TAG, "focus" + String.valueOf(b));
                focusedOne = (EditText) view;
                if (b) {
                    Intent intent = null;
                    try {
                        // If Play services is missing or needs repair, the exception is printed,
                        // intent stays null, and nothing is launched, so the field can still be
                        // typed into.
                        intent =
                                new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                                        .build(getActivity());
                    } catch (GooglePlayServicesRepairableException e) {
                        e.printStackTrace();
                    } catch (GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                    }
                    if (intent != null)
                        getActivity().startActivityForResult(intent, 15);
                }
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_buddy, container, false);
        // Must come before any view field is used; the unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.planets_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        addrressEditTextList = new ArrayList<>();
        addrressEditTextList.add(bud_specific_address);
        sharedData = new SharedPreferenceData(getContext());
        categorySpinner.setAdapter(adapter);
        buddyParams = new HashMap();
        skilList = new ArrayList<>();
        // Address fields and the add-address button stay hidden until the specific-location box is
        // checked in onClick.
        bud_address_container.setVisibility(View.GONE);
        bud_add_address.setVisibility(View.GONE);


        return view;
    }

    private void getbuddySkills() {
        // Posts the stored email and tags the request "get_buddy_skills", so the reply reaches
        // showBuddySkills through onReponse.
        NetworkCalls networkCalls = NetworkCalls.getInstance();
        Map parameters = new HashMap();
        parameters.put("email", sharedData.getEmailID());
        String serviceURL = networkCalls.getURL("getbuddykillsURL");
        DataFetching http = new DataFetching(this, sharedData);
        http.postCalls(serviceURL, parameters, "get_buddy_skills");
    }

    public void onButtonPressed(Uri uri) {
        // mListener is cleared in onDetach, so nothing is forwarded once the fragment is detached.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "on acticity frgmrnt");
        // A cancelled picker or missing data leaves the field untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Place place = PlaceAutocomplete.getPlace(getActivity(), data);
        Log.d("Tag", "Place: " + place.getAddress() + place.getPhoneNumber());
        LatLng latLng = place.getLatLng();
        double latDouble = latLng.latitude;
        double lngDouble = latLng.longitude;
        // The address text goes into the field, and the coordinates ride along as view tags, which
        // savebuddySkill requires before it will send that address.
        focusedOne.setText(place.getAddress());
        focusedOne.setTag(R.id.latitude, latDouble);
        focusedOne.setTag(R.id.longitude, lngDouble);
        Log.d(TAG, "alt before:" + String.valueOf(latDouble));
        Log.d(TAG, "lng before:" + String.valueOf(lngDouble));
        // Moving focus off the address field means focusing it again fires its listener and
        // reopens the picker.
        bud_add_comments.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When BuddyFormActivity reports a change, the list is emptied and reloaded from the
        // server.
        if (BuddyFormActivity.updated) {
            skilList.clear();
            getbuddySkills();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields, so no bound view may be used after this point.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        CheckBox checkBox = null;
        // checkBox stays null for the buttons; every case that uses it is a CheckBox id.
        if (view instanceof CheckBox) {
            checkBox = (CheckBox) view;
        }

        switch (id) {
            // Every level box goes through setSkillLevel, which makes the five behave as a single
            // choice.
            case R.id.bud_newbie:
                setSkillLevel(checkBox);
                break;
            case R.id.bud_beginner:
                setSkillLevel(checkBox);
                break;
            case R.id.bud_intermediate:
                setSkillLevel(checkBox);
                break;
            case R.id.bud_skilled:
                setSkillLevel(checkBox);
                break;
            case R.id.bud_advanced:
                setSkillLevel(checkBox);
                break;
            case R.id.bud_home:
                // When no home location is stored, the box is unchecked and disabled; nothing in
                // this class enables it again.
                if (sharedData.isHomeAdded()) {

                } else {
                    Toast.makeText(getContext(), "Please add your home location in the locations screen of the settings menu", Toast.LENGTH_SHORT).show();
                    checkBox.setChecked(false);
                    checkBox.setEnabled(false);
                }
                break;
            case R.id.bud_office:
                if (sharedData.isOfficeAdded()) {

                } else {
                    Toast.makeText(getContext(), "Please add your office location iin the locations screen of the settings menu", Toast.LENGTH_SHORT).show();
                    checkBox.setChecked(false);
                    checkBox.setEnabled(false);
                }

                break;
            case R.id.bud_specific_locn:
                // Shows the address fields and the add-address button only while specific location
                // is checked; unchecking hides them but keeps their text.
                if (checkBox.isChecked()) {
                    bud_address_container.setVisibility(View.VISIBLE);
                    bud_add_address.setVisibility(View.VISIBLE);
                } else {
                    bud_address_container.setVisibility(View.GONE);
                    bud_add_address.setVisibility(View.GONE);
                }
                break;
            case R.id.bud_save_skill:
                savebuddySkill();
                break;
            case R.id.bud_add_address:
                // The list starts with one field, so at most four more are added; a click at five
                // hides the button instead of adding.
                if (addrressEditTextList.size() >= 5) {
                    bud_add_address.setVisibility(View.GONE);
                } else {
                    EditText editText = new EditText(getContext());
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Margins are in pixels; the text size of 15 is in scaled pixels.
                    lp.leftMargin = 22;
                    lp.rightMargin = 10;
                    lp.bottomMargin = 8;
                    editText.setTextSize(15);
                    int childCount = bud_address_container.getChildCount();
                    // Assumes the container already holds at least one child,
                    // bud_specific_address, to anchor below.
                    View childAt = bud_address_container.getChildAt(childCount - 1);
                    int id1 = childAt.getId();
                    // place the new field below the last one, with the next id
                    lp.addRule(RelativeLayout.BELOW, id1);
                    // Each new field takes the last child's id plus one, so the next field can
                    // anchor BELOW it.
                    editText.setId(id1 + 1);
                    editText.setLayoutParams(lp);
                    // Same picker behaviour as bud_specific_address: gaining focus launches the
                    // place picker for this field.
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean b) {
                            Log.d(TAG, "focus" + String.valueOf(b));
                            focusedOne = (EditText) view;
                            if (b) {
                                Intent intent = null;
                                try {
                                    intent =
                                            new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                                                    .build(getActivity());
                                } catch (GooglePlayServicesRepairableException e) {
                                    e.printStackTrace();
                                } catch (GooglePlayServicesNotAvailableException e) {
                                    e.printStackTrace();
                                }
                                if (intent != null)
                                    getActivity().startActivityForResult(intent, 15);
                            }
                        }
                    });
                    bud_address_container.addView(editText, lp);
                    addrressEditTextList.add(editText);
                }
                break;
            case R.id.bud_add_skill:
                bud_add_skill.setVisibility(View.GONE);
                buddy_form_container.setVisibility(View.VISIBLE);
                // Pushes the form below the grid by 95 pixels per listed skill, e.g. two skills
                // give a top margin of 190.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                        buddy_form_container.getLayoutParams();
                if (skilList.size() > 0) {
                    layoutParams.topMargin = skilList.size() * 95;
                }
                break;
        }

    }

    private void savebuddySkill() {
        // Email and category go into the map before validation, so a failed check leaves them set
        // for the next try.
        buddyParams.put("email", sharedData.getEmailID());
        buddyParams.put("category", categorySpinner.getSelectedItem().toString());
        // A blank or whitespace-only skill marks the field and stops the save before anything is
        // posted.
        if ((buddy_skill.getText().toString() == null) || (buddy_skill.getText().toString().trim().equals(""))) {
            buddy_skill.setError("Please enter Valid Skill");
            buddy_skill.requestFocus();
            return;
        } else {
            buddyParams.put("skill", buddy_skill.getText().toString());
        }
        // "" until a level box has been clicked: Volley refuses a null parameter.
        buddyParams.put("level", skilLevel);
        // Collects checked places in box order; online sends its box label rather than a fixed
        // word.
        ArrayList<String> place = new ArrayList<String>();
        if (bud_home.isChecked()) {
            place.add("home");
        }
        if (bud_office.isChecked()) {
            place.add("office");
        }
        if (bud_online.isChecked()) {
            place.add(bud_online.getText().toString());
        }
        if (bud_specific_locn.isChecked()) {
            place.add("specific");
        }
        // Sent as a JSON array string, e.g. ["home","specific"] when those two boxes are checked.
        buddyParams.put("place", new JSONArray(place).toString());
        ArrayList<JSONObject> addressList = new ArrayList<JSONObject>();
        // Every non-blank address field is sent, whether or not the specific-location box is
        // checked; one with typed text and no picked place stops the save.
        for (EditText editText : addrressEditTextList) {
            if (!((editText.getText() == null) || (editText.getText().toString().trim().equals("")))) {
                // Typed text has no coordinates: only a picked place sets the tags.
                if (editText.getTag(R.id.latitude) == null) {
                    editText.setError("Please pick the address from the list");
                    editText.requestFocus();
                    return;
                }
                // Only the latitude tag is checked; the longitude tag is read on the assumption
                // that onActivityResult set both together.
                double lattitude = (double) editText.getTag(R.id.latitude);
                double longitude = (double) editText.getTag(R.id.longitude);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("name", editText.getText().toString().trim());
                    jsonObject.put("lat", lattitude);
                    jsonObject.put("lng", longitude);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                addressList.add(jsonObject);
                Log.d(TAG, "alt :" + String.valueOf(lattitude));
                Log.d(TAG, "lng :" + String.valueOf(longitude));
            }
        }
        // A JSON array of {name, lat, lng} objects; with no filled fields it is "[]".
        buddyParams.put("address", new JSONArray(addressList).toString());
        buddyParams.put("comments", bud_add_comments.getText().toString());
        NetworkCalls networkCalls = NetworkCalls.getInstance();
        String serviceURL = networkCalls.getURL("addbuddyskillURL");
        DataFetching http = new DataFetching(this, sharedData);
        // Tagged "add_buddy_skill" so onReponse knows to append the reply to the grid.
        http.postCalls(serviceURL, buddyParams, "add_buddy_skill");

    }

    /**
     * Unchecks every location box and then checks the given one, leaving a single place selected.
     */
    private void setLocationCheck(CheckBox checkBox) {
        bud_home.setChecked(false);
        bud_office.setChecked(false);
        bud_online.setChecked(false);
        bud_specific_locn.setChecked(false);
        checkBox.setChecked(true);
    }

    private void setSkillLevel(CheckBox checkBox) {
        // Clearing all five boxes first and then rechecking the clicked one means a second click
        // on a checked box keeps it checked.
        bud_newbie.setChecked(false);
        bud_beginner.setChecked(false);
        bud_intermediate.setChecked(false);
        bud_skilled.setChecked(false);
        bud_advanced.setChecked(false);
        skilLevel = checkBox.getText().toString();
        checkBox.setChecked(true);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The spinner choice is only logged here; savebuddySkill reads the selection directly.
        String selected = (String) adapterView.getItemAtPosition(i);
        Log.d("item", "item" + selected);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onReponse(String result, String requestType) {
        // The reply to a save can also arrive after the fragment is detached; it is left unshown.
        if (requestType.equals("add_buddy_skill") && isAdded()) {
            // A null reply or the literal "error" shows the general error toast; a reply whose
            // status is false shows nothing.
            if (result != null && !result.equals("error")) {
                JSONObject jsonObjectResult = null;
                try {
                    jsonObjectResult = new JSONObject(result);
                    if (jsonObjectResult.getBoolean("status")) {
                        Toast.makeText(getContext(), "Skill Added Succesfully !!!!", Toast.LENGTH_SHORT).show();
                        JSONObject jsonObject = jsonObjectResult.getJSONObject("data");
                        // The server's copy of the new skill is appended, so the grid matches what
                        // was stored.
                        BuddyOther buddyo = new JSONUtils().readBuddyJSON(jsonObject);
                        Log.d("entered val", "stuuuu" + buddy_skill.getText().toString().trim());
                        skilList.add(buddyo);
                        customGridAdapter.setSkillsList(skilList);
                        ViewGroup.LayoutParams layoutParams = buddy_skills_grid.getLayoutParams();
                        // The grid is 95 pixels per skill, e.g. three skills make it 285 pixels
                        // tall.
                        layoutParams.height = skilList.size() * 95;
                        buddy_skills_grid.setLayoutParams(layoutParams);
                        clearForm();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.general_error), Toast.LENGTH_SHORT).show();
            }
        } else if (requestType.equals("get_buddy_skills")) {
            // The skills reply is dropped once the fragment is no longer added, since
            // showBuddySkills touches views.
            if (isAdded())
                showBuddySkills(result);
        }
    }

    /**
     * Resets the form after a successful save and hides it again behind the grid.
     */
    private void clearForm() {
        buddy_form_container.setVisibility(View.GONE);
        buddy_skills_grid.setVisibility(View.VISIBLE);
        buddy_skill.setText("");
        // The add button returns only while fewer than five skills are listed.
        if (skilList.size() < 5) {
            bud_add_skill.setVisibility(View.VISIBLE);
        }else {
            bud_add_skill.setVisibility(View.GONE);
        }
        // Extra address fields stay in place; their text and coordinate tags are cleared so old
        // coordinates cannot be sent with new text.
        for (EditText editText : addrressEditTextList) {
            editText.setText("");
            editText.setTag(R.id.latitude, null);
            editText.setTag(R.id.longitude, null);
        }
        bud_home.setChecked(false);
        bud_office.setChecked(false);
        bud_online.setChecked(false);
        bud_specific_locn.setChecked(false);
        bud_newbie.setChecked(false);
        bud_beginner.setChecked(false);
        bud_intermediate.setChecked(false);
        bud_skilled.setChecked(false);
        bud_advanced.setChecked(false);
        skilLevel = "";
        bud_add_comments.setText("");
    }

    /**
     * Fills skilList afresh with the server's skills; a false status leaves the screen unchanged.
     */
    private void showBuddySkills(String result) {
        try {

            // A reply that is not valid JSON, or that lacks status or data, is printed and
            // otherwise ignored.
            JSONObject jsonObjectResult = new JSONObject(result);
            if (jsonObjectResult.getBoolean("status")) {
                JSONArray jsonArray = jsonObjectResult.getJSONArray("data");
                int length = jsonArray.length();
                if (length > 0) {
                    JSONUtils jsonUtils = new JSONUtils();
                    buddy_form_container.setVisibility(View.GONE);
                    buddy_skills_grid.setVisibility(View.VISIBLE);
                    // With five or more skills the add button's visibility is left as it was.
                    if (length < 5) {
                        bud_add_skill.setVisibility(View.VISIBLE);
                    }
                    // Cleared first, as onViewCreated and onResume may both load the skills.
                    skilList.clear();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        BuddyOther buddyObject = jsonUtils.readBuddyJSON(jsonObject);
                        skilList.add(buddyObject);
                    }
                    customGridAdapter.setSkillsList(skilList);
                    ViewGroup.LayoutParams layoutParams = buddy_skills_grid.getLayoutParams();
                    // Height is 95 pixels per skill, the same rule onReponse uses after a save.
                    layoutParams.height = length * 95;
                    buddy_skills_grid.setLayoutParams(layoutParams);

                } else {
                    // With no saved skills the form is opened at once, and the add button is
                    // hidden because the form is already showing.
                    buddy_form_container.setVisibility(View.VISIBLE);
                    bud_add_skill.setVisibility(View.GONE);

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void skillClicked(BuddyOther skill) {
        Intent intent = new Intent(getContext(), BuddyFormActivity.class);
        // The clicked skill travels to BuddyFormActivity as the "shared_buddy" extra; that
        // screen's flag is checked in onResume when this fragment returns.
        intent.putExtra("shared_buddy", skill);
        getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        getContext().startActivity(intent);
    }


    /**
     * Callback for interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
