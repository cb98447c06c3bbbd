/*
 * Lists the skills a user teaches and adds new ones through a form. Once its view is ready it
 * posts the stored email to fetch the existing skills. The reply comes back through onReponse by
 * request name and either fills the skill grid and hides the form, or shows the form when there
 * are none. Every tracked click goes to onClick, which pairs or groups checkboxes, adds extra
 * certificate, language and address fields, and calls saveTeachingSkill, whose reply returns to
 * onReponse to append the new skill and clear the form. Address fields open the place picker on
 * focus, and onActivityResult writes the chosen place into the field that last changed focus.
 */
package com.example.com.skillset.fragments;

import android.annotation.SuppressLint;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.com.skillset.TeacherFormActivity;
import com.example.com.skillset.adapter.SkillGridAdapter;
import com.example.com.skillset.data.Locations;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.data.TeacherOther;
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

public class TeacherFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener
        , DataFetching.OnResponse, SkillGridAdapter.skillClickListener {
    /**
     * Reset to "" by clearForm along with the level boxes.
     */
    String levelTeach = "";
    /**
     * Label text of the ticked experience box, written by setTeachingExpCheckboxes and sent as
     * "experience"; it stays "" until a box is picked, so a save without a pick sends an empty
     * string.
     */
    String experienceYears = "";
    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Unbinder unbinder;
    /**
     * Replaced by a new HashMap at the start of every save and filled by saveTeachingSkill;
     * getTeacherSkills uses its own local map instead.
     */
    Map teacherParams;
    private String mParam1;
    private String mParam2;
    /**
     * Set only by the one-argument constructor and left 0 by the no-argument one; onResume
     * branches on whether it equals 2.
     */
    int mode;

    private OnFragmentInteractionListener mListener;
    /**
     * The address field whose focus last changed; onActivityResult writes the picked place into
     * it, so a field must have changed focus before a result arrives.
     */
    private EditText onFocusedOne;
    private SharedPreferenceData sharedData;
    /**
     * Each of these three lists starts with its field from the layout at index 0 and grows as the
     * add buttons create fields; saveTeachingSkill reads every entry and clearForm empties each
     * one.
     */
    List<EditText> addrressEditTextList;
    List<EditText> languageEditTextList;
    List<EditText> certifEditTextList;
    /**
     * Skills shown in the grid, filled by showSkills and appended to after each successful add;
     * its size sets the grid height in clearForm's and onReponse's paths and the three-skill limit
     * on the add button.
     */
    ArrayList<TeacherOther> skilList;

    private SkillGridAdapter customGridAdapter;

    @BindView(R.id.add_another_address)
    Button add_another_address;
    @BindView(R.id.add_another_skill)
    Button add_another_skill;
    @BindView(R.id.add_comments)
    EditText add_comments;
    @BindView(R.id.add_language)
    Button add_language;
    @BindView(R.id.add_newcertif)
    Button add_newcertif;
    @BindView(R.id.address_container)
    RelativeLayout address_container;
    @BindView(R.id.age_adolescents)
    CheckBox age_adolescents;
    @BindView(R.id.age_adults)
    CheckBox age_adults;
    @BindView(R.id.age_children)
    CheckBox age_children;
    @BindView(R.id.between3to6)
    CheckBox between3to6;
    @BindView(R.id.between7to10)
    CheckBox between7to10;
    @BindView(R.id.spinner)
    Spinner categorySpinner;
    @BindView(R.id.certif_container)
    RelativeLayout certif_container;
    @BindView(R.id.certif_head)
    TextView certif_head;
    @BindView(R.id.certif_name0)
    EditText certif_name0;
    @BindView(R.id.certify_no)
    CheckBox certify_no;
    @BindView(R.id.certify_yes)
    CheckBox certify_yes;
    @BindView(R.id.lang_container)
    RelativeLayout lang_container;
    @BindView(R.id.less2years)
    CheckBox less2years;
    @BindView(R.id.more11)
    CheckBox more11;
    @BindView(R.id.save_teaching_skill)
    Button save_teaching_skill;
    @BindView(R.id.skill4skill_no)
    CheckBox skill4skill_no;
    @BindView(R.id.skill4skill_yes)
    CheckBox skill4skill_yes;
    @BindView(R.id.stu1_edittext)
    EditText stu1_edittext;
    @BindView(R.id.stu2_edittext)
    EditText stu2_edittext;
    @BindView(R.id.stu3_edittext)
    EditText stu3_edittext;
    @BindView(R.id.teach_advanced)
    CheckBox teach_advanced;
    @BindView(R.id.teach_beginner)
    CheckBox teach_beginner;
    @BindView(R.id.teach_home)
    CheckBox teach_home;
    @BindView(R.id.teach_intermediate)
    CheckBox teach_intermediate;
    @BindView(R.id.teach_language0)
    EditText teach_language0;
    @BindView(R.id.teach_newbie)
    CheckBox teach_newbie;
    @BindView(R.id.teach_office)
    CheckBox teach_office;
    @BindView(R.id.teach_online)
    CheckBox teach_online;
    @BindView(R.id.teach_skilled)
    CheckBox teach_skilled;
    @BindView(R.id.teach_specific)
    CheckBox teach_specific;
    @BindView(R.id.teach_specific_addres)
    EditText teach_specific_addres;
    @BindView(R.id.teacher_form_container)
    LinearLayout teacher_form_container;
    @BindView(R.id.teacher_progressBar)
    ProgressBar teacher_progressBar;
    @BindView(R.id.teacher_skill)
    EditText teacher_skill;
    @BindView(R.id.teacher_skills_grid)
    GridView teacher_skills_grid;

    /**
     * No-argument constructor the framework uses when it recreates the fragment; mode stays 0
     * then.
     */
    public TeacherFragment() {}

    /**
     * Clears TeacherFormActivity.updated when the fragment is made, so onResume refetches only
     * once that flag is true again.
     */
    @SuppressLint("ValidFragment")
    public TeacherFragment(int mode){
        this.mode = mode;
        TeacherFormActivity.updated = false;
    }

    /**
     * Stores the two strings as arguments so they survive recreation; onCreate copies them into
     * mParam1 and mParam2.
     */
    public static TeacherFragment newInstance(String param1, String param2) {
        TeacherFragment fragment = new TeacherFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
            // Inflating and binding must come first, since every @BindView field is null until
            // ButterKnife.bind runs.
            View view = inflater.inflate(R.layout.fragment_teacher, container, false);
            unbinder = ButterKnife.bind(this, view);
            teacherParams = new HashMap();
            // The spinner choices come from a string-array resource; the selected item's text is
            // what save sends as "category".
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.getContext(),
                    R.array.planets_array, android.R.layout.simple_spinner_item);
            sharedData = new SharedPreferenceData(this.getContext());
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Each list gets its layout field first, so index 0 is always that field;
            // saveTeachingSkill puts the missing-certificate error on certifEditTextList.get(0).
            certifEditTextList = new ArrayList<>();
            languageEditTextList = new ArrayList<>();
            addrressEditTextList = new ArrayList<>();
            skilList = new ArrayList<>();
            certifEditTextList.add(certif_name0);
            languageEditTextList.add(teach_language0);
            addrressEditTextList.add(teach_specific_addres);
            categorySpinner.setAdapter(adapter);
            return view;
    }

    /**
     * Forwards to mListener only when one is set; onDetach sets it back to null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why the reply handlers check getView
        // before touching any view.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // The adapter gets this fragment as its listener, so a tapped skill arrives in
        // skillClicked.
        customGridAdapter = new SkillGridAdapter(this);
        teacher_skills_grid.setAdapter(customGridAdapter);
        // The fetch starts here because its reply fills customGridAdapter, created just above, and
        // it reads sharedData, created in onCreateView.
        getTeacherSkills();

        // Every listed view sends its clicks to onClick, which tells them apart by view id.
        certify_no.setOnClickListener(this);
        certify_yes.setOnClickListener(this);
        add_newcertif.setOnClickListener(this);
        categorySpinner.setOnItemSelectedListener(this);
        add_language.setOnClickListener(this);
        less2years.setOnClickListener(this);
        between3to6.setOnClickListener(this);
        between7to10.setOnClickListener(this);
        more11.setOnClickListener(this);
        teach_home.setOnClickListener(this);
        teach_office.setOnClickListener(this);
        teach_online.setOnClickListener(this);
        teach_specific.setOnClickListener(this);
        skill4skill_no.setOnClickListener(this);
        skill4skill_yes.setOnClickListener(this);
        add_another_address.setOnClickListener(this);
        add_another_skill.setOnClickListener(this);
        save_teaching_skill.setOnClickListener(this);

        // The specific-address fields stay hidden until teach_specific is ticked.
        address_container.setVisibility(View.GONE);
        add_another_address.setVisibility(View.GONE);

        // Focus on the first address field opens the place picker as an overlay from the host
        // activity with request code 15; if the builder throws because Play services are missing
        // or need repair, the trace is logged and no picker opens.
        teach_specific_addres.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("teacher","focus" + String.valueOf(hasFocus));
                // Set on both gaining and losing focus, so it always names the last field whose
                // focus changed.
                onFocusedOne = (EditText) v;
                if (hasFocus) {
                    Intent intent = null;
                    try {
                        intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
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

    /**
     * Shows the progress bar, then posts the stored email under request name "get_teacher_skills";
     * onReponse hides the bar and passes the reply to showSkills.
     */
    private void getTeacherSkills() {
        if(teacher_progressBar !=null){
            teacher_progressBar.setVisibility(View.VISIBLE);
        }
        NetworkCalls networkCalls = NetworkCalls.getInstance();
        // A local map, so a fetch never mixes with the save fields held in the teacherParams
        // field.
        Map teacherParams = new HashMap();
        teacherParams.put("email",sharedData.getEmailID());
        String URL = networkCalls.getURL("getteacherskillsURL");
        new DataFetching(this,sharedData).postCalls(URL,teacherParams,"get_teacher_skills");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // nothing was picked in the place autocomplete screen
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Reads the chosen Place from the result intent; its address text replaces whatever was
        // typed in the focused field.
        Place place = PlaceAutocomplete.getPlace(getActivity(), data);
        Log.d("Tag", "Place: " + place.getAddress() + place.getPhoneNumber());
        LatLng coordinates = place.getLatLng();
        double lat = coordinates.latitude;
        double lng = coordinates.longitude;
        onFocusedOne.setText(place.getAddress());
        // The coordinates are kept as tags on the address field itself, so saveTeachingSkill can
        // pair each typed address with its lat and lng without a separate map.
        onFocusedOne.setTag(R.id.latitude,lat);
        onFocusedOne.setTag(R.id.longitude,lng);
        Log.d("teachr","teacher lat :" + String.valueOf(lat));
        Log.d("teacher","teacher lng :" + String.valueOf(lng));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach onButtonPressed does nothing, as mListener is null.
        mListener = null;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {
        // Only logs the chosen category; save reads the spinner's selection itself at that time.
        String selected = (String) adapterView.getItemAtPosition(i);
        Log.d("item","item"+ selected);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Dispatches every click by view id. selected is non-null only when the view is a CheckBox,
     * and every case that reads it is a checkbox id.
     */
    @Override
    public void onClick(View view) {
        // selected checkbox
        CheckBox selected = null;
        if(view instanceof  CheckBox){
            selected = (CheckBox)view;
        }
        switch (view.getId())
        {
            // certify_yes and certify_no exclude each other only when one is ticked; unticking
            // leaves both clear, which saves as has_certification "0" because only certify_yes is
            // tested.
            case R.id.certify_yes:
                if(selected.isChecked()){
                    certify_no.setChecked(false);
                    // Ticking yes shows the add button and header and enables the first
                    // certificate field; ticking no hides and disables them.
                    add_newcertif.setVisibility(View.VISIBLE);
                    certif_head.setVisibility(View.VISIBLE);
                    certif_name0.setEnabled(true);
                }
                break;
            case R.id.certify_no:
                if(selected.isChecked()){
                    certify_yes.setChecked(false);
                    add_newcertif.setVisibility(View.GONE);
                    certif_head.setVisibility(View.GONE);
                    certif_name0.setEnabled(false);
                }
                break;

            // The same one-way pairing for exchange; save sends accept_exchange "1" only when the
            // yes box is ticked.
            case R.id.skill4skill_no:{
                if (selected.isChecked()) {
                    skill4skill_yes.setChecked(false);
                }
                break;
            }
            case R.id.skill4skill_yes:{
                if (selected.isChecked()) {
                    skill4skill_no.setChecked(false);
                }
                break;
            }
            // Adds a certificate field below the container's last child. The new id is that
            // child's id plus one, e.g. a last id of N gives N+1, so the next added field stacks
            // below this one; the container needs at least one child, as getChildAt(-1) gives
            // null.
            case R.id.add_newcertif:{
                EditText edtText = new EditText(this.getContext());
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = 20;
                int previousId  = certif_container.getChildAt(certif_container.getChildCount()-1).getId();
                lp.addRule(RelativeLayout.BELOW, previousId);
                edtText.setId(previousId+1);
                edtText.setLayoutParams(lp);
                certif_container.addView(edtText,lp);
                // Registering the field is what lets saveTeachingSkill read it and clearForm empty
                // it.
                certifEditTextList.add(edtText);
                break;
            }
            // The same id-plus-one stacking as certificates, for language fields.
            case R.id.add_language:{
                EditText edtText = new EditText(this.getContext());
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = 20;
                int previousId  = lang_container.getChildAt(lang_container.getChildCount()-1).getId();
                lp.addRule(RelativeLayout.BELOW, previousId);
                edtText.setId(previousId+1);
                edtText.setLayoutParams(lp);
                lang_container.addView(edtText,lp);
                languageEditTextList.add(edtText);
                break;
            }
            // The click has already toggled the box; setTeachingExpCheckboxes then clears all four
            // and ticks the clicked one, so tapping a ticked box leaves it ticked and one stays
            // chosen once picked.
            case R.id.less2years :{
                setTeachingExpCheckboxes(selected);
                if(selected.isChecked()){
                }
                break;
            }
            case R.id.between3to6:{
                setTeachingExpCheckboxes(selected);
                if(selected.isChecked()){
                }
                break;
            }
            case R.id.between7to10:{
                setTeachingExpCheckboxes(selected);
                if(selected.isChecked()){
                }
                break;
            }
            case R.id.more11:{
                setTeachingExpCheckboxes(selected);
                if(selected.isChecked()){
                }
                break;
            }

            // Without a saved home location the box is unticked and disabled; nothing in this
            // fragment enables it again, clearForm included.
            case R.id.teach_home:
                if(!sharedData.isHomeAdded()){
                    Toast.makeText(this.getContext(), "Please add your home location in the locations screen of the settings menu",Toast.LENGTH_SHORT).show();
                    selected.setChecked(false);
                    selected.setEnabled(false);
                }
                break;
            // The same check against the saved office location.
            case R.id.teach_office:
                if(!sharedData.isOfficeAdded()){
                    Toast.makeText(this.getContext(), "Please add your office location in the locations screen of the settings menu",Toast.LENGTH_SHORT).show();
                    selected.setChecked(false);
                    selected.setEnabled(false);
                }
                break;
            // Shows or hides the specific-address fields with the box state; hidden fields keep
            // their text, and save still reads every address field.
            case R.id.teach_specific:{
                if(selected.isChecked()){
                    address_container.setVisibility(View.VISIBLE);
                    add_another_address.setVisibility(View.VISIBLE);
                }
                else{
                    address_container.setVisibility(View.GONE);
                    add_another_address.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.add_another_address: {
                // The list starts with one field, so up to four more are added, five in all; the
                // click made at five hides the button instead of adding.
                if(addrressEditTextList.size() >= 5){
                    add_another_address.setVisibility(View.GONE);
                }
                else {
                    EditText addressText = new EditText(this.getContext());
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = 22;
                    lp.rightMargin = 10;
                    lp.bottomMargin = 8;
                    addressText.setTextSize(15);
                    // The same id-plus-one and BELOW stacking as the certificate fields, taken
                    // from the address container's last child.
                    int previousId = address_container.getChildAt(address_container.getChildCount() - 1).getId();
                    lp.addRule(RelativeLayout.BELOW, previousId);
                    addressText.setId(previousId + 1);
                    addressText.setHint("Enter Specific Address");
                    addressText.setLayoutParams(lp);
                    address_container.addView(addressText, lp);
                    addrressEditTextList.add(addressText);
                    // Added fields get the same focus listener as the first, so they also open the
                    // place picker.
                    addFocusForAutocomplete(addressText);
                }
                break;
            }
            // Reopens the form with the address fields hidden again.
            case R.id.add_another_skill: {
                add_another_skill.setVisibility(View.GONE);
                teacher_form_container.setVisibility(View.VISIBLE);
                address_container.setVisibility(View.GONE);
                add_another_address.setVisibility(View.GONE);
                break;
            }
            case R.id.save_teaching_skill :{
                saveTeachingSkill();
                break;
            }
        }
    }

    /**
     * Builds teacherParams from the form and posts it as "add_teacher_skill". It returns early
     * with a field error when the skill name is blank, when certification is ticked but no
     * certificate name is given, or when an address has typed text and no picked place.
     */
    private void saveTeachingSkill() {
        // A separate preference reader supplies the email here; the fetch uses the sharedData
        // field.
        SharedPreferenceData sharedPreferenceData = new SharedPreferenceData(this.getContext());
        // A new map for each save, so keys put only when filled don't keep the previous skill's values.
        teacherParams = new HashMap();
        teacherParams.put("email",sharedPreferenceData.getEmailID());
        // Assumes the spinner has a selection, as getSelectedItem is used directly.
        teacherParams.put("category",categorySpinner.getSelectedItem().toString());
        // The skill name must hold more than spaces; the untrimmed text is what gets sent.
        if((teacher_skill.getText().toString()!= null) & (!teacher_skill.getText().toString().trim().equals("")) ){
            teacherParams.put("skill",teacher_skill.getText().toString());
            teacher_skill.setError(null);
            if(certify_yes.isChecked()){
                teacherParams.put("has_certification","1");
                ArrayList<String> certifList = new ArrayList<>();
                // Blank certificate fields are skipped and the rest trimmed, e.g. "A", "", " B "
                // gives ["A","B"]; with none left the error goes on the first field and nothing is
                // posted.
                for(EditText edtText1 : certifEditTextList){
                    if((edtText1.getText()!= null) && !(edtText1.getText().toString().trim().equals(""))){
                        certifList.add(edtText1.getText().toString().trim());
                    }
                }
                if(certifList.size() == 0){
                    certifEditTextList.get(0).setError("Please enter certificate name");
                    certifEditTextList.get(0).requestFocus();
                    return;
                }
                // JSONArray.toString turns the list into one JSON array string, so the map holds a
                // single string per key.
                JSONArray certArray = new JSONArray(certifList);
                teacherParams.put("certification_names",certArray.toString());
                certifEditTextList.get(0).setError(null);
            }
            else{
                teacherParams.put("has_certification","0");
            }

            // Languages follow the same skip-and-trim rule but are optional: the key is left out
            // when every field is blank.
            ArrayList<String> langList = new ArrayList<>();
            for(EditText edtText1 : languageEditTextList){
                if((edtText1.getText()!= null) && !(edtText1.getText().toString().trim().equals(""))){
                    langList.add(edtText1.getText().toString().trim());
                }
            }
            if(langList.size() > 0){
                JSONArray langArray = new JSONArray(langList);
                teacherParams.put("languages",langArray.toString());
            }

            // Ticked age boxes are joined in the order children, adolescents, adults, with one
            // comma and no space between labels; none ticked sends an empty string.
            String ageGroup = "";
            if(age_children.isChecked()){
                if(ageGroup.equals("")){
                    ageGroup = age_children.getText().toString();
                }
            }
            if(age_adolescents.isChecked()){
                if(ageGroup.equals("")){
                    ageGroup = age_adolescents.getText().toString();
                }
                else{
                    ageGroup = ageGroup + "," +age_adolescents.getText().toString();
                }
            }

            if(age_adults.isChecked()){
                if(ageGroup.equals("")){
                    ageGroup = age_adults.getText().toString();
                }
                else{
                    ageGroup = ageGroup + "," +age_adults.getText().toString();
                }
            }
            teacherParams.put("age_group",ageGroup);

            // Ticked level labels are collected in box order; "level" is sent only when at least
            // one is ticked.
            ArrayList<String> levelList = new ArrayList<>();

            if(teach_newbie.isChecked())
                levelList.add(teach_newbie.getText().toString());
            if(teach_beginner.isChecked())
                levelList.add(teach_beginner.getText().toString());
            if(teach_skilled.isChecked())
                levelList.add(teach_skilled.getText().toString());
            if(teach_intermediate.isChecked())
                levelList.add(teach_intermediate.getText().toString());
            if(teach_advanced.isChecked())
                levelList.add(teach_advanced.getText().toString());

            if(levelList.size() > 0 ){
                JSONArray levelArray = new JSONArray(levelList);
                teacherParams.put("level",levelArray.toString());
            }

            // Always three entries, one per rate field in the order stu1, stu2, stu3, with empty
            // strings kept, e.g. "10", "", "" gives ["10","",""].
            ArrayList<String> hourAray = new ArrayList<>();
            hourAray.add(stu1_edittext.getText().toString());
            hourAray.add(stu2_edittext.getText().toString());
            hourAray.add(stu3_edittext.getText().toString());
            JSONArray hourlyRate = new JSONArray(hourAray);
            teacherParams.put("hourly_rate",hourlyRate.toString());
            if(skill4skill_yes.isChecked()){
                teacherParams.put("accept_exchange","1");
            }
            else{
                teacherParams.put("accept_exchange","0");
            }

            teacherParams.put("comments",add_comments.getText().toString().trim());
            // Empty unless an experience box was picked.
            teacherParams.put("experience",experienceYears);

            // Place names are fixed strings, not box labels; "place" is sent even when none is
            // ticked, as "[]".
            ArrayList<String> locationList = new ArrayList<>();
            if(teach_home.isChecked()){
                locationList.add("home");
            }
            if(teach_office.isChecked()){
                locationList.add("office");
            }
            if(teach_online.isChecked()){
                locationList.add("online");
            }
            if(teach_specific.isChecked()){
                locationList.add("specific");
            }
            JSONArray locationArray = new JSONArray(locationList);
            teacherParams.put("place",locationArray.toString());

            // Each non-blank address becomes an object with its trimmed name, lat and lng; blank
            // fields are skipped.
            ArrayList<JSONObject> addressList = new ArrayList<>();
            for(EditText edtText1 : addrressEditTextList){
                if((edtText1.getText()!= null) && !(edtText1.getText().toString().trim().equals(""))){
                    // Both tags are set only in onActivityResult after a place is picked, and they
                    // are read back as boxed Double values; typed text has none.
                    if (edtText1.getTag(R.id.latitude) == null) {
                        edtText1.setError("Please pick the address from the list");
                        edtText1.requestFocus();
                        return;
                    }
                    // Only the latitude tag is tested above; both tags are written together in
                    // onActivityResult and cleared together in clearForm.
                    double latitude = (Double) edtText1.getTag(R.id.latitude);
                    double longitude = (Double) edtText1.getTag(R.id.longitude);
                    JSONObject addressObj = new JSONObject();
                    try {
                        addressObj.put("name",edtText1.getText().toString().trim());
                        addressObj.put("lat",latitude);
                        addressObj.put("lng",longitude);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    addressList.add(addressObj);
                }
            }
            // The address key is sent only when at least one address was filled.
            if(addressList.size() > 0){
                JSONArray addressArray = new JSONArray(addressList);
                teacherParams.put("address",addressArray.toString());
            }


            // The bar is hidden again when any reply reaches onReponse.
            if(teacher_progressBar !=null){
                teacher_progressBar.setVisibility(View.VISIBLE);
            }
            String URL = NetworkCalls.getInstance().getURL("addteacherskillURL");
            // The reply comes back to onReponse under request name "add_teacher_skill".
            new DataFetching(this,sharedData).postCalls(URL,teacherParams,"add_teacher_skill");
        }
        else{
            // Reached when the skill name is blank or only spaces; no request is made.
            teacher_skill.setError("Enter Valid Skill name");
            teacher_skill.requestFocus();
        }
    }

    /**
     * Makes the four place boxes single-choice: all are cleared, then the given one is ticked.
     */
    private void setTeachAddressCheckboxes(CheckBox selected) {
        teach_home.setChecked(false);
        teach_office.setChecked(false);
        teach_online.setChecked(false);
        teach_specific.setChecked(false);
        selected.setChecked(true);
    }

    /**
     * The same single-choice pattern for the five level boxes.
     */
    private void setSkillLevelCheckboxes(CheckBox selected) {
        teach_advanced.setChecked(false);
        teach_intermediate.setChecked(false);
        teach_skilled.setChecked(false);
        teach_newbie.setChecked(false);
        teach_beginner.setChecked(false);
        selected.setChecked(true);
    }

    /**
     * The same single-choice pattern for the three age boxes.
     */
    private void setAgeExpCheckboxes(CheckBox selected) {
        age_children.setChecked(false);
        age_adults.setChecked(false);
        age_adolescents.setChecked(false);
        selected.setChecked(true);
    }

    /**
     * Single-choice for the experience boxes; also records the ticked box's label as
     * experienceYears, which save sends.
     */
    private void setTeachingExpCheckboxes(CheckBox selected) {
        Log.d("caled","called");
        less2years.setChecked(false);
        between3to6.setChecked(false);
        between7to10.setChecked(false);
        more11.setChecked(false);
        selected.setChecked(true);
        experienceYears = selected.getText().toString();
    }

    /**
     * Handles both requests by request name; the progress bar is hidden first, whatever the reply.
     */
    @Override
    public void onReponse(String JSONResponse, String requestName)
    {
        if(teacher_progressBar !=null){
            teacher_progressBar.setVisibility(View.GONE);
        }
        // The reply to a save can also arrive after the fragment's view is gone (the tab detached,
        // or the profile left for another screen); it is left unshown.
        if(requestName.equals("add_teacher_skill") && getView() != null){
            // A null or "error" reply shows the general error toast; a parsed reply with status
            // false shows nothing; a reply missing "status" or "data" throws JSONException, which
            // is only logged.
            if((JSONResponse != null) && !JSONResponse.equals("error")){
                try {
                    JSONObject jsonObject = new JSONObject(JSONResponse);
                    boolean result = jsonObject.getBoolean("status");
                    JSONUtils jsonUtils = new JSONUtils();
                    if(result){
                        Toast.makeText(this.getContext(),"Skill Added Succesfully !!!!",Toast.LENGTH_SHORT).show();
                        JSONObject obj = jsonObject.getJSONObject("data");
                        // The "data" object becomes a TeacherOther and is appended, so the grid
                        // shows the new skill without a refetch.
                        TeacherOther teacher = jsonUtils.radTeacherData(obj);
                        skilList.add(teacher);
                        Log.d("text entered",teacher_skill.getText().toString().trim());
                        Log.d("text entered",skilList.toString());
                        customGridAdapter.setSkillsList(skilList);
                        ViewGroup.LayoutParams params = teacher_skills_grid.getLayoutParams();
                        // Grid height is the skill count times 95 pixels, e.g. three skills give
                        // 285.
                        params.height = skilList.size() * 95;
                        teacher_skills_grid.setLayoutParams(params);
                        // Hides the form, shows the grid and empties the fields for the next add.
                        clearForm();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else{
                Toast.makeText(this.getContext(),this.getString(R.string.general_error),Toast.LENGTH_SHORT).show();
            }
        }
        else if(requestName.equals("get_teacher_skills")){
            // The skill list may arrive after the fragment's view is gone; the check keeps
            // showSkills from touching the views then.
            if(this.getView() != null){
                showSkills(JSONResponse);
            }
        }

    }

    /**
     * Parses the fetched list. With status true and entries, the form is hidden, the grid shown
     * and every entry appended; with status true and none, the form is shown and the add button
     * hidden. A false status leaves the views unchanged.
     */
    private void showSkills(String jsonResponse) {
        try {
            JSONObject obj = new JSONObject(jsonResponse);
            boolean status = obj.getBoolean("status");
            if(status){
                JSONArray jsonArray = obj.getJSONArray("data");
                JSONUtils jsonUtils = new JSONUtils();
                int length = jsonArray.length();
                if(length > 0){
                    teacher_form_container.setVisibility(View.GONE);
                    teacher_skills_grid.setVisibility(View.VISIBLE);
                    // The add button is shown here only with one or two skills; with three or more
                    // its visibility is left as it was.
                    if(length < 3){
                        add_another_skill.setVisibility(View.VISIBLE);
                    }
                    for(int i=0;i<length;i++){
                        JSONObject skillObj = jsonArray.getJSONObject(i);
                        TeacherOther teacher = jsonUtils.radTeacherData(skillObj);
                        // Entries are appended to what skilList already holds; onResume clears the
                        // list before it refetches.
                        skilList.add(teacher);
                    }
                    customGridAdapter.setSkillsList(skilList);
                    ViewGroup.LayoutParams params = teacher_skills_grid.getLayoutParams();
                    // Height uses this reply's length, e.g. two entries give 190, not
                    // skilList.size().
                    params.height = length * 95;
                    teacher_skills_grid.setLayoutParams(params);
                }
                else{
                    teacher_form_container.setVisibility(View.VISIBLE);
                    add_another_skill.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * When TeacherFormActivity.updated is true the list is emptied, the adapter reattached and the
     * skills fetched again; both branches of the mode check do the same. The flag is not reset
     * here, so each resume while it stays true refetches.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mode != 2){
            if(TeacherFormActivity.updated){
                skilList.clear();
                customGridAdapter.setSkillsList(skilList);
                teacher_skills_grid.setAdapter(customGridAdapter);
                getTeacherSkills();
            }
        }
        else{
            if(TeacherFormActivity.updated){
                skilList.clear();
                customGridAdapter.setSkillsList(skilList);
                teacher_skills_grid.setAdapter(customGridAdapter);
                getTeacherSkills();
            }
        }
    }

    /**
     * Returns to the grid after a successful add. Added fields stay in their lists and are only
     * emptied, the addresses with their coordinates. experienceYears and levelTeach are reset to "".
     */
    public void clearForm(){
        teacher_form_container.setVisibility(View.GONE);
        teacher_skills_grid.setVisibility(View.VISIBLE);
        // Matches showSkills: the add button stays only while fewer than three skills are listed.
        if(skilList.size() < 3){
            add_another_skill.setVisibility(View.VISIBLE);
        }
        else{
            add_another_skill.setVisibility(View.GONE);
        }
        for(EditText edt: addrressEditTextList){
            edt.setText("");
            // Clearing the coordinate tags means the next save needs a fresh pick for any text
            // typed into these fields.
            edt.setTag(R.id.latitude, null);
            edt.setTag(R.id.longitude, null);
        }
        for(EditText edt: languageEditTextList){
            edt.setText("");
        }
        for(EditText edt: certifEditTextList){
            edt.setText("");
        }
        teacher_skill.setText("");
        teach_home.setChecked(false);
        teach_office.setChecked(false);
        teach_online.setChecked(false);
        teach_specific.setChecked(false);
        teach_advanced.setChecked(false);
        teach_intermediate.setChecked(false);
        teach_skilled.setChecked(false);
        teach_newbie.setChecked(false);
        teach_beginner.setChecked(false);
        levelTeach = "";
        age_children.setChecked(false);
        age_adults.setChecked(false);
        age_adolescents.setChecked(false);
        less2years.setChecked(false);
        between3to6.setChecked(false);
        between7to10.setChecked(false);
        more11.setChecked(false);
        experienceYears = "";
    }

    /**
     * Host callback that onButtonPressed calls with a Uri when mListener is set.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Gives an added address field the same picker-on-focus behaviour as the first, including
     * request code 15 and the field becoming onFocusedOne.
     */
    private void addFocusForAutocomplete(EditText addressText) {
        addressText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("teacher","focus" + String.valueOf(hasFocus));
                onFocusedOne = (EditText)v;
                if (hasFocus) {
                    Intent intent = null;
                    try {
                        intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                                .build(getActivity());
                    } catch (GooglePlayServicesRepairableException e) {
                        e.printStackTrace();
                    } catch (GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                    }
                    if (intent != null)
                        getActivity().startActivityForResult(intent,15);
                }
            }
        });
    }

    /**
     * Opens TeacherFormActivity for a tapped skill, passing it as "shared_teacher" and its address
     * list as "shared_addresses"; the host activity's transition animations are set first.
     */
    @Override
    public void skillClicked(TeacherOther skill) {
        Intent intent = new Intent(getContext(),TeacherFormActivity.class);
        ArrayList<Locations> addresses = skill.getAddresses();
        getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        intent.putExtra("shared_teacher", skill);
        intent.putParcelableArrayListExtra("shared_addresses",addresses);
        getContext().startActivity(intent);



    }
}
