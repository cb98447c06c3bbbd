/*
 * Runs the student's skills screen: a grid of skills fetched from the server and a form for adding
 * one more. onViewCreated wires the boxes and buttons to onClick and sends the first fetch;
 * onClick keeps the level boxes exclusive, shows or adds address fields and hands saving to
 * saveStudent. Address fields open the place picker when they gain focus, and onActivityResult
 * writes the chosen address and its coordinates into the field held in focusedOne. saveStudent and
 * getStudentSkills post through DataFetching, and replies come back through onReponse, by tag, to
 * refresh skilList, the grid and the form. The form offers a new skill while fewer than five are
 * stored.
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

import com.example.com.skillset.StudentFormActivity;
import com.example.com.skillset.adapter.StudentGridAdapter;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.data.StudentOther;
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
 * A {@link Fragment} that lists the student's skills and holds the form to add one.
 * Use the {@link StudentFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StudentFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, DataFetching.OnResponse, StudentGridAdapter.skillClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Text of the level box last picked through setSkillLevel, sent as "level"; it is empty until
     * a box is picked and again after clearForm, so a save with no level sends an empty string.
     */
    private String skilLevel="";

    private String mParam1;
    private String mParam2;
    /**
     * The address field whose focus last changed, set on both gaining and losing focus;
     * onActivityResult writes the picked place into it, so it must be set before a result arrives.
     */
    private EditText focusedOne;
    /**
     * One raw map reused by every save: each save overwrites the same keys rather than starting
     * from an empty map, and the map is passed to DataFetching.postCalls.
     */
    private Map stuParams;
    private SharedPreferenceData sharedData;

    /**
     * Every address field in the container, starting with the one from the layout; saveStudent
     * reads them in this order, and the add-address branch caps the list at five.
     */
    List<EditText> addrressEditTextList;
    private OnFragmentInteractionListener mListener;
    private StudentGridAdapter customGridAdapter;
    /**
     * Mirrors what the grid shows: it is replaced on each fetch and appended on each successful
     * save, and its size sets the grid height and the add-skill button's visibility.
     */
    private ArrayList<StudentOther> skilList;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound
     * view fields.
     */
    private Unbinder unbinder;

    @BindView(R.id.stu_specific_address)
    EditText stu_specific_address;

    @BindView(R.id.student_skill)
    EditText student_skill;

    @BindView(R.id.stu_address_container)
    RelativeLayout stu_address_container;

    @BindView(R.id.spinner_student)
    Spinner categorySpinner;

    @BindView(R.id.stu_skilled)
    CheckBox stu_skilled;

    @BindView(R.id.stu_newbie)
    CheckBox stu_newbie;

    @BindView(R.id.stu_beginner)
    CheckBox stu_beginner;

    @BindView(R.id.stu_intermediate)
    CheckBox stu_intermediate;

    @BindView(R.id.stu_advanced)
    CheckBox stu_advanced;

    @BindView(R.id.stu_add_address)
    Button stu_add_address;

    @BindView(R.id.stu_add_skill)
    Button stu_add_skill;

    @BindView(R.id.stu_specific_locn)
    CheckBox stu_specific_locn;

    @BindView(R.id.stu_online)
    CheckBox stu_online;

    @BindView(R.id.stu_office)
    CheckBox stu_office;

    @BindView(R.id.stu_home)
    CheckBox stu_home;

    @BindView(R.id.stu_save_skill)
    Button stu_save_skill;

    @BindView(R.id.student_form_container)
    LinearLayout student_form_container;

    @BindView(R.id.student_skills_grid)
    GridView student_skills_grid;

    @BindView(R.id.stu_add_comments)
    EditText stu_add_comments;

    public StudentFragment() {
        // Required empty public constructor

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StudentFragment.
     */
    public static StudentFragment newInstance(String param1, String param2) {
        StudentFragment fragment = new StudentFragment();
        // The two strings travel in the arguments bundle so that onCreate can read them back, also
        // after the fragment is recreated.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There are no arguments when the fragment was built with the bare constructor instead of
        // newInstance; both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_student, container, false);
        // Binding must come before any use of the @BindView fields below; until it runs they are
        // all null.
        unbinder = ButterKnife.bind(this, view);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.planets_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sharedData = new SharedPreferenceData(getContext());

        // The map and both lists are rebuilt with each new view, so a recreated view shows no
        // skills until the fetch returns.
        stuParams = new HashMap();
        skilList = new ArrayList<>();
        addrressEditTextList = new ArrayList<>();
        // The layout's own address field is the first entry, so it counts toward the cap of five
        // fields.
        addrressEditTextList.add(stu_specific_address);
        categorySpinner.setAdapter(adapter);
        // Address fields and their add button start hidden; only the specific-location box reveals
        // them.
        stu_address_container.setVisibility(View.GONE);
        stu_add_address.setVisibility(View.GONE);
        return view;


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
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why the network callbacks check
        // getView() before touching any view.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        // Stays null for buttons; only the box cases below read it.
        CheckBox checkBox = null;
        if (view instanceof CheckBox)
            checkBox = (CheckBox) view;
        switch (view.getId()) {
            // All five level boxes share setSkillLevel, which unchecks the other four.
            case R.id.stu_skilled:
                setSkillLevel(checkBox);
                break;
            case R.id.stu_newbie:
                setSkillLevel(checkBox);
                break;
            case R.id.stu_beginner:
                setSkillLevel(checkBox);
                break;
            case R.id.stu_intermediate:
                setSkillLevel(checkBox);
                break;
            case R.id.stu_advanced:
                setSkillLevel(checkBox);
                break;
            // Hiding the container leaves its fields' text and coordinates in place, and
            // saveStudent still reads them.
            case R.id.stu_specific_locn:
                if (((CheckBox) view).isChecked()) {
                    stu_address_container.setVisibility(View.VISIBLE);
                    stu_add_address.setVisibility(View.VISIBLE);
                } else {
                    stu_address_container.setVisibility(View.GONE);
                    stu_add_address.setVisibility(View.GONE);
                }
                break;
            case R.id.stu_add_address:
                // Caps the fields at five, counting the layout's own. Starting from one field,
                // four clicks add fields (sizes 2 to 5); the fifth click finds the list full and
                // only hides the button.
                if (addrressEditTextList.size() < 5) {
                    EditText editText = new EditText(getContext());
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = 22;
                    lp.rightMargin = 10;
                    lp.bottomMargin = 8;
                    editText.setTextSize(15);
                    // place the new field below the last one in the container
                    int currentViewId = stu_address_container.getChildAt(stu_address_container.getChildCount() - 1).getId();
                    lp.addRule(RelativeLayout.BELOW, currentViewId);
                    editText.setHint("Enter Specific Address");
                    // Each new id is one past the previous last child's, so the next added field
                    // can anchor BELOW it; with a last id of N the new field gets N+1.
                    editText.setId(currentViewId + 1);
                    editText.setLayoutParams(lp);
                    stu_address_container.addView(editText, lp);
                    addrressEditTextList.add(editText);
                    // New fields get the same picker-on-focus behaviour as the layout's own field.
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            Log.d("stu fragment", "focus" + String.valueOf(hasFocus));
                            focusedOne = (EditText) v;
                            // The picker opens only when focus arrives, so a field that keeps
                            // focus does not reopen it.
                            if (hasFocus) {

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
                                // Either Play Services exception leaves intent null, and then no
                                // picker opens; the picker is started from the host activity with
                                // request code 15.
                                if (intent != null)
                                    getActivity().startActivityForResult(intent, 15);
                            }
                        }
                    });
                } else
                    stu_add_address.setVisibility(View.GONE);

                break;

            case R.id.stu_add_skill:
                // Swaps the add button for the empty form; clearForm and showStuSkills decide when
                // the button comes back.
                stu_add_skill.setVisibility(View.GONE);
                student_form_container.setVisibility(View.VISIBLE);
                break;


            case R.id.stu_office:
                // Without a stored office location the box is unchecked and disabled; no code in
                // this fragment enables it again.
                if (!sharedData.isOfficeAdded()) {
                    Toast.makeText(getContext(), "Please add your office location in the locations screen of the settings menu", Toast.LENGTH_SHORT).show();
                    checkBox.setChecked(false);
                    checkBox.setEnabled(false);
                }
                break;

            case R.id.stu_home:
                Log.d("hereee", "hereeeee");
                // Same rule as the office box, for the stored home location.
                if (!sharedData.isHomeAdded()) {
                    Toast.makeText(getContext(), "Please add your home location in the locations screen of the settings menu", Toast.LENGTH_SHORT).show();
                    checkBox.setChecked(false);
                    checkBox.setEnabled(false);
                }
                break;

            case R.id.stu_save_skill:
                saveStudent();
                break;


        }
    }

    private void saveStudent() {
        // Email and category are put before the skill check, so they stay in stuParams even when
        // validation stops the save.
        stuParams.put("email", sharedData.getEmailID());
        stuParams.put("category", categorySpinner.getSelectedItem().toString());
        // Blank or whitespace-only skill text stops the save with an error on the field; nothing
        // is posted.
        if (student_skill.getText().toString() == null || student_skill.getText().toString().trim().equals("")) {
            student_skill.setError("Please enter Valid Skill");
            student_skill.requestFocus();
        } else {
            stuParams.put("skill", student_skill.getText().toString());
            stuParams.put("level", skilLevel);
            List<String> listPlaces = new ArrayList<>();
            // Places are added in the order home, office, online, specific; the online entry is
            // that box's visible label rather than a fixed word.
            if (stu_home.isChecked())
                listPlaces.add("home");
            if (stu_office.isChecked())
                listPlaces.add("office");
            if (stu_online.isChecked())
                listPlaces.add(stu_online.getText().toString());
            if (stu_specific_locn.isChecked())
                listPlaces.add("specific");
            // Sent as a JSON array string: with home and specific checked the value is
            // ["home","specific"].
            stuParams.put("place", new JSONArray(listPlaces).toString());
            List<JSONObject> addressList = new ArrayList<>();
            // Every address field is read whether or not the specific-location box is checked;
            // blank fields are skipped, so if none has text the array is empty.
            for (EditText addrss : addrressEditTextList) {
                if (!(addrss.getText() == null || addrss.getText().toString().trim().equals(""))) {
                    // Every non-blank field needs the latitude and longitude tags that
                    // onActivityResult sets when a place is picked; typed text has none.
                    if (addrss.getTag(R.id.latitude) == null) {
                        addrss.setError("Please pick the address from the list");
                        addrss.requestFocus();
                        // Returning here posts nothing, even when earlier fields were valid.
                        return;
                    }
                    // The tags hold boxed doubles stored by onActivityResult and are unboxed here.
                    double lat = (double) addrss.getTag(R.id.latitude);
                    double lng = (double) addrss.getTag(R.id.longitude);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("name", addrss.getText().toString().trim());
                        jsonObject.put("lat", lat);
                        jsonObject.put("lng", lng);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    addressList.add(jsonObject);
                }
            }
            // Each entry is an object with name, lat and lng, in the same order as the field list.
            stuParams.put("address", new JSONArray(addressList).toString());
            stuParams.put("comments", stu_add_comments.getText().toString());
            NetworkCalls calls = NetworkCalls.getInstance();
            String url = calls.getURL("addstudentskillURL");
            // The tag "add_student_skill" routes the reply to the matching branch of onReponse.
            new DataFetching(this, sharedData).postCalls(url, stuParams, "add_student_skill");
        }


    }

    private void setSkillLevel(CheckBox checkBox) {
        // Makes the five level boxes act as one choice: all are cleared, then the clicked one is
        // checked.
        stu_newbie.setChecked(false);
        stu_beginner.setChecked(false);
        stu_intermediate.setChecked(false);
        stu_skilled.setChecked(false);
        stu_advanced.setChecked(false);
        skilLevel = checkBox.getText().toString();
        // A click has already toggled the box before onClick runs, so checking it again here keeps
        // a clicked box checked even if it was checked before.
        checkBox.setChecked(true);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter gets this fragment as its skillClicked listener.
        customGridAdapter = new StudentGridAdapter(this);
        student_skills_grid.setAdapter(customGridAdapter);
        // The fetch starts as soon as the view exists; its reply fills the grid through onReponse.
        getStudentSkills();
        categorySpinner.setOnItemSelectedListener(this);
        stu_newbie.setOnClickListener(this);
        stu_beginner.setOnClickListener(this);
        stu_intermediate.setOnClickListener(this);
        stu_skilled.setOnClickListener(this);
        stu_advanced.setOnClickListener(this);
        stu_home.setOnClickListener(this);
        stu_office.setOnClickListener(this);
        stu_online.setOnClickListener(this);
        stu_specific_locn.setOnClickListener(this);
        stu_save_skill.setOnClickListener(this);
        stu_add_address.setOnClickListener(this);
        stu_add_skill.setOnClickListener(this);
        // Same picker-on-focus logic as the added fields, for the layout's own address field.
        stu_specific_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("student frag", "focus" + String.valueOf(hasFocus));
                focusedOne = (EditText) v;
                if (hasFocus) {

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
    }

    @Override
    public void onResume() {
        super.onResume();
        // StudentFormActivity.updated is a static flag checked on every resume; while it is true
        // the list is cleared and fetched again.
        if (StudentFormActivity.updated) {
            skilList.clear();
            getStudentSkills();
        }
    }

    private void getStudentSkills() {
        NetworkCalls calls = NetworkCalls.getInstance();
        Map params = new HashMap();
        params.put("email", sharedData.getEmailID());
        String url = calls.getURL("getstudentskillsURL");
        // Tagged "get_student_skills" so that onReponse passes the reply to showStuSkills.
        new DataFetching(this, sharedData).postCalls(url, params, "get_student_skills");
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only logs; saveStudent reads the spinner's current item directly.
        Log.d("item", "item" + (String) parent.getItemAtPosition(position));


    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Expects data from the place picker and a focusedOne set by a focus listener; the request code
     * is not checked, and a left picker changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("stu", "on acticity frgmrnt");
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Place place = PlaceAutocomplete.getPlace(getActivity(), data);
        Log.d("Tag", "Place: " + place.getAddress() + place.getPhoneNumber());

        LatLng queriedLocation = place.getLatLng();
        double latitude = queriedLocation.latitude;
        double longitude = queriedLocation.longitude;
        // These are the tags saveStudent requires on every non-blank address field.
        focusedOne.setTag(R.id.latitude, latitude);
        focusedOne.setTag(R.id.longitude, longitude);
        focusedOne.setText(place.getAddress());
        // Moving focus off the address field lets the next tap on it gain focus and open the
        // picker again.
        stu_add_comments.requestFocus();
    }

    @Override
    public void onReponse(String result, String tag) {
        // Requests are told apart by the tag string passed to postCalls.
        // The reply to a save can also arrive after the fragment's view is gone (the tab detached,
        // or the profile left for another screen); it is left unshown.
        if (tag.equals("add_student_skill") && getView() != null) {
            // A null result or the literal string "error" shows the general error toast.
            if (result != null && !result.equals("error")) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A false status shows nothing and leaves the form filled in.
                    if (jsonObject.getBoolean("status")) {
                        Toast.makeText(getContext(), "Skill Added Succesfully !!!!", Toast.LENGTH_SHORT).show();
                        JSONObject finalobject = jsonObject.getJSONObject("data");
                        JSONUtils jsonUtils = new JSONUtils();
                        StudentOther studentOther = jsonUtils.readStudentOther(finalobject);
                        skilList.add(studentOther);
                        Log.d("entered val", "stuuuu" + student_skill.getText().toString().trim());
                        customGridAdapter.setSkillsList(skilList);
                        ViewGroup.LayoutParams param = student_skills_grid.getLayoutParams();
                        // The height is 95 pixels per skill, so three skills give 285.
                        param.height = (skilList.size()) *  95;
                        student_skills_grid.setLayoutParams(param);
                        // Resetting after the list grows lets clearForm hide the add button once
                        // five skills exist.
                        clearForm();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(getContext(), getString(R.string.general_error), Toast.LENGTH_SHORT).show();
            }
        } else if (tag.equals("get_student_skills")) {
            // The fetch can return after the fragment's view is gone; in that case the view is not
            // touched.
            if (getView() != null)
                showStuSkills(result);
        }
    }

    private void clearForm() {
        student_form_container.setVisibility(View.GONE);
        student_skills_grid.setVisibility(View.VISIBLE);
        student_skill.setText("");
        // With skilList at five, for example after a fifth save, the add button stays hidden.
        if (skilList.size() < 5)
            stu_add_skill.setVisibility(View.VISIBLE);
        else
            stu_add_skill.setVisibility(View.GONE);
        // Extra address fields stay in the container; only their text and coordinates are cleared.
        for (EditText text : addrressEditTextList) {
            text.setText("");
            text.setTag(R.id.latitude, null);
            text.setTag(R.id.longitude, null);
        }
        stu_home.setChecked(false);
        stu_office.setChecked(false);
        stu_online.setChecked(false);
        stu_specific_locn.setChecked(false);
        stu_newbie.setChecked(false);
        stu_beginner.setChecked(false);
        stu_intermediate.setChecked(false);
        stu_skilled.setChecked(false);
        stu_advanced.setChecked(false);
        // Cleared along with the boxes, so the next save does not send the previous level.
        skilLevel = "";
        stu_add_comments.setText("");

    }

    private void showStuSkills(String result) {
        try {
            // A malformed reply is only logged, and the view stays as it was.
            JSONObject jsonObject = new JSONObject(result);
            // A false status leaves the view unchanged.
            if (jsonObject.getBoolean("status")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // A non-empty list replaces skilList and shows the grid; an empty one opens the
                // form instead.
                if (jsonArray.length() > 0) {
                    skilList.clear();
                    JSONUtils jsonUtils = new JSONUtils();

                    student_form_container.setVisibility(View.GONE);
                    student_skills_grid.setVisibility(View.VISIBLE);
                    // At five or more skills this method leaves the button's visibility unchanged.
                    if (jsonArray.length() < 5)
                        stu_add_skill.setVisibility(View.VISIBLE);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // Each array entry becomes a StudentOther through JSONUtils, kept in array
                        // order.
                        StudentOther studentOther = jsonUtils.readStudentOther(jsonObject1);
                        skilList.add(studentOther);
                    }
                    customGridAdapter.setSkillsList(skilList);
                    ViewGroup.LayoutParams param = student_skills_grid.getLayoutParams();
                    // Same 95 pixels per row as after a save, so two skills give 190.
                    param.height = (jsonArray.length()) *95;
                    student_skills_grid.setLayoutParams(param);
                } else {
                    // With no skills yet the form is shown at once and the add button is hidden.
                    student_form_container.setVisibility(View.VISIBLE);
                    stu_add_skill.setVisibility(View.GONE);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void skillClicked(StudentOther studentOther) {
        Intent intent = new Intent(getContext(), StudentFormActivity.class);
        // The whole StudentOther goes in as an extra, so it must be Parcelable or Serializable for
        // putExtra to accept it.
        intent.putExtra("shared_student", studentOther);
        getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        getContext().startActivity(intent);

    }

    /**
     * Callback for passing interaction events from this fragment
     * to its activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri that onButtonPressed forwards when a listener is set.
         */
        void onFragmentInteraction(Uri uri);
    }
}
