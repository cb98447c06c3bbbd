/*
 * Shows one saved teaching skill as a locked form, lets the user unlock and edit it, and sends
 * either an update or a delete request to the server. onCreate binds the views. When the launching
 * intent carries a "shared_teacher" parcel, preFillForm copies its fields and the
 * "shared_addresses" list into checkboxes and text rows, then nonEditMode locks them. The edit
 * button runs editMode, which unlocks the inputs and registers the listeners that onClick
 * dispatches by view id. Certificate, language and address rows can be added, and each row is kept
 * in one of three lists that the mode switches and saveTeachingSkill walk. Address rows open the
 * place picker on focus, and onActivityResult writes the chosen place into onFocusedOne; onReponse
 * ends the screen after a successful update or delete.
 */
package com.example.com.skillset;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.com.skillset.data.Locations;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.data.TeacherOther;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;
import com.trius.skillsavvy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for three roles: onClick handles every button and checkbox by id,
 * onReponse receives DataFetching results tagged with a request type, and the spinner callbacks
 * are empty.
 */
public class TeacherFormActivity extends AppCompatActivity implements View.OnClickListener,
        DataFetching.OnResponse, AdapterView.OnItemSelectedListener {

    /**
     * Raw map filled by saveTeachingSkill and posted as the update body. As a field it lives
     * across save attempts, so a key put by one call stays in the map unless a later call
     * overwrites it; a "languages" entry, for example, remains even if the next attempt finds no
     * languages.
     */
    Map teacherParams;
    /**
     * Shown only just before the update request; onReponse dismisses it for every response.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.edit_btn)
    Button edit_btn;

    @BindView(R.id.save_edit_btn)
    Button save_edit_btn;


    @BindView(R.id.add_newcertif)
    Button add_newcertif;
    @BindView(R.id.spinner)
    Spinner categorySpinner;

    @BindView(R.id.age_children)
    CheckBox age_children;
    @BindView(R.id.age_adolescents)
    CheckBox age_adolescents;
    @BindView(R.id.age_adults)
    CheckBox age_adults;

    /**
     * Labels of the category spinner, used by preFillForm to turn the saved category string into a
     * spinner index.
     */
    private String[] categories;
    @BindView(R.id.certify_no)
    CheckBox certify_no;
    @BindView(R.id.certify_yes)
    CheckBox certify_yes;
    @BindView(R.id.add_comments)
    EditText add_comments;
    @BindView(R.id.teacher_form_container)
    LinearLayout teacher_form_container;
    String levelTeach = "";


    @BindView(R.id.certif_head)
    TextView certif_head;
    @BindView(R.id.save_teaching_skill)
    Button save_teaching_skill;

    /**
     * Prefilled with the saved experience, and set by setTeachingExpCheckboxes, which runs when an
     * experience box is clicked in edit mode.
     */
    String experienceYears = "";
    private TeacherOther teacherOther;

    @BindView(R.id.more11)
    CheckBox more11;
    @BindView(R.id.certif_name0)
    EditText certif_name0;
    @BindView(R.id.teach_language0)
    EditText teach_language0;
    @BindView(R.id.teach_specific_addres)
    EditText teach_specific_addres;
    @BindView(R.id.less2years)
    CheckBox less2years;
    @BindView(R.id.between3to6)
    CheckBox between3to6;
    @BindView(R.id.between7to10)
    CheckBox between7to10;

    @BindView(R.id.certif_container)
    RelativeLayout certif_container;
    @BindView(R.id.lang_container)
    RelativeLayout lang_container;
    @BindView(R.id.address_container)
    RelativeLayout address_container;

    @BindView(R.id.add_another_address)
    Button add_another_address;

    @BindView(R.id.stu1_edittext)
    EditText stu1_edittext;
    @BindView(R.id.stu2_edittext)
    EditText stu2_edittext;
    @BindView(R.id.stu3_edittext)
    EditText stu3_edittext;


    @BindView(R.id.teacher_skill)
    EditText teacher_skill;

    @BindView(R.id.add_language)
    Button add_language;


    @BindView(R.id.teach_newbie)
    CheckBox teach_newbie;
    @BindView(R.id.teach_beginner)
    CheckBox teach_beginner;
    @BindView(R.id.teach_skilled)
    CheckBox teach_skilled;
    @BindView(R.id.teach_intermediate)
    CheckBox teach_intermediate;
    @BindView(R.id.teach_advanced)
    CheckBox teach_advanced;

    @BindView(R.id.teach_home)
    CheckBox teach_home;
    @BindView(R.id.teach_office)
    CheckBox teach_office;
    @BindView(R.id.teach_specific)
    CheckBox teach_specific;
    @BindView(R.id.teach_online)
    CheckBox teach_online;

    @BindView(R.id.skill4skill_yes)
    CheckBox skill4skill_yes;
    @BindView(R.id.skill4skill_no)
    CheckBox skill4skill_no;
    @BindView(R.id.delete_btn)
    Button delete_btn;

    /**
     * Each list starts with the layout's own row, added in onCreate, and grows by one for every
     * row created later. nonEditMode and editMode toggle only rows in these lists, and
     * saveTeachingSkill reads only them, so a row created without being added here is neither
     * locked nor sent. Index 0 of certifEditTextList is always certif_name0.
     */
    List<EditText> certifEditTextList;
    List<EditText> languageEditTextList;
    List<EditText> addrressEditTextList;
    /**
     * Static, so it outlives this activity instance; onCreate sets it to false and onReponse sets
     * it to true just before finish.
     */
    public static boolean updated;
    /**
     * Written by the address focus listeners on every focus change, gained or lost, and read by
     * onActivityResult as the field that receives the picked place.
     */
    private EditText onFocusedOne;
    /**
     * Handed to every DataFetching call and asked whether a home or office location exists before
     * those boxes may stay ticked.
     */
    private SharedPreferenceData sharedData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_form);
        ButterKnife.bind(this);
        Intent passedIntent = getIntent();
        // Reset on each creation, so a true value always comes from a request made in this
        // instance.
        updated = false;
        teacherParams = new HashMap();
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait..");
        // This must come from the same array resource as the spinner adapter, so that an index
        // found in categories selects the same item in the spinner.
        categories = getResources().getStringArray(R.array.planets_array);
        // Built from the same array resource as categories, which keeps spinner positions and
        // array indexes aligned.
        ArrayAdapter<CharSequence> adapterSpinner = ArrayAdapter.createFromResource(this, R.array.planets_array, android.R.layout.simple_spinner_item);
        sharedData = new SharedPreferenceData(this);
        adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        certifEditTextList = new ArrayList<>();
        languageEditTextList = new ArrayList<>();
        addrressEditTextList = new ArrayList<>();
        // Seeds each row list with the row already in the layout, so the lists are never empty and
        // index 0 is always the static row.
        certifEditTextList.add(certif_name0);
        languageEditTextList.add(teach_language0);
        addrressEditTextList.add(teach_specific_addres);

        categorySpinner.setAdapter(adapterSpinner);


        // Only with this extra is the form shown and filled. Without it teacherOther stays null
        // and nonEditMode is never called.
        if (passedIntent.hasExtra("shared_teacher")) {
            teacher_form_container.setVisibility(View.VISIBLE);

            teacherOther = passedIntent.getParcelableExtra("shared_teacher");
            preFillForm(teacherOther);


        }

        // Only edit and delete get listeners here; every other control is wired in editMode, so
        // clicking them before editing does nothing.
        edit_btn.setOnClickListener(this);
        delete_btn.setOnClickListener(this);

    }

    private void preFillForm(TeacherOther teacherOther) {
        String category = teacherOther.getCategory();

        // Stays 0 when no label matches, so an unknown or null category selects the first spinner
        // item. Example: with labels [Music, Art, Sports] and category "Art" the loop stops at i =
        // 1.
        int selectedCat = 0;
        for (int i = 0, len = categories.length; i < len; i++) {
            if (categories[i].equals(category)) {
                selectedCat = i;
                break;
            }
        }
        categorySpinner.setSelection(selectedCat);


        teacher_skill.setText(teacherOther.getName());


        // With no certificate the certificate section is hidden but keeps its space (INVISIBLE,
        // not GONE).
        if (teacherOther.isHasCertificate()) {
            certify_yes.setChecked(true);

        } else {
            certify_no.setChecked(true);
            certif_head.setVisibility(View.INVISIBLE);
            certif_container.setVisibility(View.INVISIBLE);
            add_newcertif.setVisibility(View.INVISIBLE);
        }


        String certNames = teacherOther.getCertificateNames();

        Log.e("certificateNames:", teacherOther.getCertificateNames() + "okk");

        if (certNames != null) {
            Log.d("myTag", "This is my message");

            // Names are split on comma plus space. Example: "AWS, PMP, CCNA" goes to certif_name0
            // as "AWS", and two new rows are added for "PMP" and "CCNA".
            ArrayList<String> datanew = new ArrayList<String>(Arrays.asList(certNames.split(", ")));

            int le = datanew.size();
            for (int i = 0; i < le; i++) {
                String nextItem = datanew.get(i);
                if (i == 0) {
                    certif_name0.setText(nextItem);
                } else {

                    // Extra certificate rows are created the same way as in the add_newcertif
                    // branch of onClick, but with the saved name filled in.
                    EditText editText = new EditText(this);
                    RelativeLayout.LayoutParams editTextParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    editTextParam.leftMargin = 20;
                    int containerChildCount = certif_container.getChildCount();
                    // The new row is placed below the container's current last child and takes
                    // that child's id plus one, so each row anchors to the one before. Example: if
                    // the last child has id N, the rows get N+1, then N+2.
                    int lastChildId = certif_container.getChildAt(containerChildCount - 1).getId();
                    editTextParam.addRule(RelativeLayout.BELOW, lastChildId);
                    editText.setId(lastChildId + 1);
                    editText.setText(nextItem);
                    editText.setLayoutParams(editTextParam);
                    certif_container.addView(editText, editTextParam);
                    certifEditTextList.add(editText);
                }
            }


        }


        String teachExp = teacherOther.getTeachingExperience();

        if (teachExp != null) {
            // Kept even when no checkbox label matches, so an unmatched value is sent back
            // unchanged on save unless an experience box is clicked.
            experienceYears = teachExp;

            // Matching is against the checkbox's visible label and is exact and case-sensitive.
            if (teachExp.equals(less2years.getText().toString())) {
                less2years.setChecked(true);
            } else if (teachExp.equals(between3to6.getText().toString())) {
                between3to6.setChecked(true);

            } else if (teachExp.equals(between7to10.getText().toString())) {
                between7to10.setChecked(true);

            } else if (teachExp.equals(more11.getText().toString())) {
                more11.setChecked(true);

            }
        }

        String languages = teacherOther.getCanteachLanguages();


        if (languages != null) {

            Log.d("languages:", languages);

            // Unlike certificates, languages are split on a bare comma, so the text after a comma
            // keeps any leading space. Example: "English, French" fills "English" and " French".
            ArrayList<String> datanew = new ArrayList<String>(Arrays.asList(languages.split(",")));

            int le = datanew.size();
            for (int i = 0; i < le; i++) {
                String nextItem = datanew.get(i);
                if (i == 0) {
                    teach_language0.setText(nextItem);
                } else {

                    EditText editText = new EditText(this);
                    RelativeLayout.LayoutParams editTextParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    editTextParam.leftMargin = 20;
                    int containerChildCount = lang_container.getChildCount();
                    int lastChildId = lang_container.getChildAt(containerChildCount - 1).getId();
                    editTextParam.addRule(RelativeLayout.BELOW, lastChildId);
                    editText.setId(lastChildId + 1);
                    editText.setText(nextItem);
                    editText.setLayoutParams(editTextParam);
                    lang_container.addView(editText, editTextParam);
                    languageEditTextList.add(editText);
                }
            }


        }

        String ageExperience = teacherOther.getAgeGroupExperience();

        Log.e("ageExperience:", teacherOther.getAgeGroupExperience() + "okk");

        if (ageExperience != null) {

            Log.d("ageExperience:", ageExperience);

            // Each comma-separated item ticks the age box whose label equals it; items matching no
            // label are ignored.
            ArrayList<String> datanew = new ArrayList<String>(Arrays.asList(ageExperience.split(",")));

            int le = datanew.size();

            for (int i = 0; i < le; i++) {
                String nextItem = datanew.get(i);
                Log.d("data gpt", nextItem);
                if (nextItem.equals(age_children.getText().toString())) {
                    age_children.setChecked(true);
                } else if (nextItem.equals(age_adolescents.getText().toString())) {
                    age_adolescents.setChecked(true);
                } else if (nextItem.equals(age_adults.getText().toString())) {
                    age_adults.setChecked(true);
                }
            }


        }

        String teachLevel = teacherOther.getTeachingLevel();

        if (teachLevel != null) {

            // Levels are split on line breaks, one label per line, and matched against the level
            // checkbox labels.
            ArrayList<String> datanew = new ArrayList<String>(Arrays.asList(teachLevel.split("\n")));

            int le = datanew.size();

            for (int i = 0; i < le; i++) {
                String nextItem = datanew.get(i);

                if (nextItem.equals(teach_newbie.getText().toString())) {
                    teach_newbie.setChecked(true);

                } else if (nextItem.equals(teach_beginner.getText().toString())) {
                    teach_beginner.setChecked(true);

                } else if (nextItem.equals(teach_intermediate.getText().toString())) {
                    teach_intermediate.setChecked(true);

                } else if (nextItem.equals(teach_skilled.getText().toString())) {
                    teach_skilled.setChecked(true);

                } else if (nextItem.equals(teach_advanced.getText().toString())) {
                    teach_advanced.setChecked(true);

                }
            }


        }

        String stu1Rate = teacherOther.getStu1Rate();
        String stu2Rate = teacherOther.getStu2Rate();
        String stu3Rate = teacherOther.getStu3Rate();


        stu1_edittext.setText(stu1Rate);
        stu2_edittext.setText(stu2Rate);
        stu3_edittext.setText(stu3Rate);

        // Addresses come from a second intent extra, read independently of the teacher parcel;
        // when it is absent or empty no place box is ticked.
        ArrayList<Locations> addresses = getIntent().getParcelableArrayListExtra("shared_addresses");

        if (addresses != null) {
            int addressCount = addresses.size();
            if (addressCount > 0) {
                boolean hasSpecific = false;
                for (int i = 0; i < addressCount; i++) {

                    Locations location = addresses.get(i);
                    String type = location.getType();
                    // Types are compared exactly in upper case; any other type is skipped.
                    if (type.equals("HOME")) {
                        teach_home.setChecked(true);

                    } else if (type.equals("OFFICE")) {
                        teach_office.setChecked(true);

                    } else if (type.equals("ONLINE")) {
                        teach_online.setChecked(true);

                    } else if (type.equals("OTHER")) {
                        teach_specific.setChecked(true);

                        String specificAddress = location.getDetail();
                        // Line breaks become commas so the detail fits a one-line field. Example:
                        // "12 Main St\nTown" becomes "12 Main St,Town".
                        specificAddress = specificAddress.replaceAll("\n", ",");

                        // The first OTHER address reuses the layout's own address row; each later
                        // one gets a new row.
                        if (!hasSpecific) {
                            hasSpecific = true;
                            teach_specific_addres.setText(specificAddress);

                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();


                            // The tags hold Double coordinates. saveTeachingSkill unboxes them
                            // for every non-blank address row, so each such row needs both tags
                            // set, either here or in onActivityResult.
                            teach_specific_addres.setTag(R.id.latitude, latitude);
                            teach_specific_addres.setTag(R.id.longitude, longitude);

                        } else {

                            // Built like a row from add_another_address, plus the saved text and
                            // coordinates.
                            EditText editText = new EditText(this);
                            RelativeLayout.LayoutParams editTextParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            editTextParam.leftMargin = 22;
                            editTextParam.rightMargin = 10;
                            editTextParam.bottomMargin = 8;

                            editText.setTextSize(15);
                            editText.setText(specificAddress);


                            int containerChildCount = address_container.getChildCount();
                            int lastChildId = address_container.getChildAt(containerChildCount - 1).getId();
                            editTextParam.addRule(RelativeLayout.BELOW, lastChildId);
                            editText.setId(lastChildId + 1);


                            editText.setHint("Enter Specific Address");

                            editText.setLayoutParams(editTextParam);

                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            Log.d("latitude", String.valueOf(latitude));
                            Log.d("longitude", String.valueOf(longitude));


                            editText.setTag(R.id.latitude, latitude);
                            editText.setTag(R.id.longitude, longitude);

                            address_container.addView(editText, editTextParam);
                            addrressEditTextList.add(editText);

                            // The picker listener is attached now, but nonEditMode disables the
                            // row until editMode runs.
                            addFocusForAutocomplete(editText);


                        }


                    }

                }

            }
        }


        if (teacherOther.isAcceptS4S()) {
            skill4skill_yes.setChecked(true);

        } else {
            skill4skill_no.setChecked(true);

        }

        add_comments.setText(teacherOther.getComments());

        // Runs last so that every row added above is already in its list and gets disabled too.
        nonEditMode();


    }

    /**
     * Locks the form for viewing: disables each input and each row in the three lists, and hides
     * the add buttons and save_teaching_skill. edit_btn and delete_btn are left as they are.
     */
    private void nonEditMode() {

        categorySpinner.setEnabled(false);
        teacher_skill.setEnabled(false);
        certify_yes.setEnabled(false);
        certify_no.setEnabled(false);
        for (EditText certifName : certifEditTextList) {
            certifName.setEnabled(false);

        }

        for (EditText addLang : languageEditTextList) {
            addLang.setEnabled(false);

        }

        for (EditText address : addrressEditTextList) {
            address.setEnabled(false);

        }
        add_newcertif.setVisibility(View.GONE);
        add_language.setVisibility(View.GONE);
        save_teaching_skill.setVisibility(View.GONE);
        add_another_address.setVisibility(View.GONE);


        less2years.setEnabled(false);
        between7to10.setEnabled(false);
        between3to6.setEnabled(false);
        more11.setEnabled(false);


        age_children.setEnabled(false);
        age_adolescents.setEnabled(false);
        age_adults.setEnabled(false);

        teach_newbie.setEnabled(false);
        teach_beginner.setEnabled(false);
        teach_skilled.setEnabled(false);
        teach_intermediate.setEnabled(false);
        teach_advanced.setEnabled(false);

        stu1_edittext.setEnabled(false);
        stu2_edittext.setEnabled(false);
        stu3_edittext.setEnabled(false);


        teach_home.setEnabled(false);
        teach_online.setEnabled(false);
        teach_office.setEnabled(false);
        teach_specific.setEnabled(false);

        skill4skill_yes.setEnabled(false);
        skill4skill_no.setEnabled(false);
        add_comments.setEnabled(false);

    }


    /**
     * Unlocks every input that nonEditMode disabled, including rows added while prefilling, and
     * registers the click listeners that onClick handles.
     */
    private void editMode() {

        categorySpinner.setEnabled(true);
        teacher_skill.setEnabled(true);
        certify_yes.setEnabled(true);
        certify_no.setEnabled(true);

        for (EditText certifName : certifEditTextList) {
            certifName.setEnabled(true);

        }

        for (EditText addLang : languageEditTextList) {
            addLang.setEnabled(true);

        }

        for (EditText address : addrressEditTextList) {
            address.setEnabled(true);

        }
        // The add-certificate button stays hidden even when certify_yes is already ticked; only a
        // click on certify_yes shows it.
        add_newcertif.setVisibility(View.INVISIBLE);
        add_language.setVisibility(View.VISIBLE);
        // save_teaching_skill stays hidden; save_edit_btn, shown below, is the control that
        // triggers saving.
        save_teaching_skill.setVisibility(View.GONE);
        add_another_address.setVisibility(View.VISIBLE);


        less2years.setEnabled(true);
        between7to10.setEnabled(true);
        between3to6.setEnabled(true);
        more11.setEnabled(true);


        age_children.setEnabled(true);
        age_adolescents.setEnabled(true);
        age_adults.setEnabled(true);

        teach_newbie.setEnabled(true);
        teach_beginner.setEnabled(true);
        teach_skilled.setEnabled(true);
        teach_intermediate.setEnabled(true);
        teach_advanced.setEnabled(true);

        stu1_edittext.setEnabled(true);
        stu2_edittext.setEnabled(true);
        stu3_edittext.setEnabled(true);

        teach_home.setEnabled(true);
        teach_online.setEnabled(true);
        teach_office.setEnabled(true);
        teach_specific.setEnabled(true);

        skill4skill_yes.setEnabled(true);
        skill4skill_no.setEnabled(true);
        add_comments.setEnabled(true);


        //all other components click listener added here

        certify_no.setOnClickListener(this);
        // The certificate boxes act as a pair through onClick, which unticks the other box when
        // one is ticked.
        certify_yes.setOnClickListener(this);


        add_newcertif.setOnClickListener(this);

        // The spinner listener does nothing; the selected category is read directly when saving.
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

        save_edit_btn.setVisibility(View.VISIBLE);
        // Hiding edit_btn means editMode is reached at most once per screen, so listener setup is
        // not repeated.
        edit_btn.setVisibility(View.GONE);
        save_edit_btn.setOnClickListener(this);

        // The layout's own address row gets its picker listener here; rows added later get the
        // same behaviour through addFocusForAutocomplete.
        teach_specific_addres.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("teacher", "focus" + String.valueOf(hasFocus));
                // Set on focus loss as well as gain.
                onFocusedOne = (EditText) v;
                if (hasFocus) {
                    Intent intent = null;
                    try {
                        // The overlay place picker is built here. If Play services throws, intent
                        // stays null and no picker opens.
                        intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY).
                                build(TeacherFormActivity.this);

                    } catch (GooglePlayServicesRepairableException e) {
                        e.printStackTrace();
                    } catch (GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                    }
                    // Request code 15; onActivityResult does not check it.
                    if (intent != null)
                        startActivityForResult(intent, 15);

                }
            }

        });

    }

    /**
     * Gives an added address row the same open-picker-on-focus behaviour as the listener set on
     * teach_specific_addres in editMode.
     */
    private void addFocusForAutocomplete(EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("teacher", "focus" + String.valueOf(hasFocus));
                onFocusedOne = (EditText) v;
                if (hasFocus) {
                    Intent intent = null;
                    try {
                        intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY).
                                build(TeacherFormActivity.this);

                    } catch (GooglePlayServicesRepairableException e) {
                        e.printStackTrace();
                    } catch (GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                    }
                    if (intent != null)
                        startActivityForResult(intent, 15);

                }
            }

        });
    }

    /**
     * The request code is not checked. When the picker was left or no place comes back, nothing
     * changes.
     * Otherwise the address and its coordinates go into the last focused field, which is where
     * saveTeachingSkill reads them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // retrive the data by using getPlace() method.
        Place place = PlaceAutocomplete.getPlace(this, data);
        if (place == null) {
            return;
        }

        Log.d("Tag", "Place: " + place.getAddress() + place.getPhoneNumber());
        // Coordinates are stored as tags, boxed as Double, under the same ids that
        // saveTeachingSkill reads.
        LatLng coordinate = place.getLatLng();
        double latitude = coordinate.latitude;
        double longitude = coordinate.longitude;
        // onFocusedOne has been set by the focus listener that launched the picker, so the result
        // lands in that row.
        onFocusedOne.setText(place.getAddress());
        onFocusedOne.setTag(R.id.latitude, latitude);
        onFocusedOne.setTag(R.id.longitude, longitude);
        Log.d("teachr", "teacher lat :" + String.valueOf(latitude));
        Log.d("teacher", "teacher lng :" + String.valueOf(longitude));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // check stays null for buttons; only the checkbox ids below use it, and those views are
        // always CheckBoxes.
        CheckBox check = null;
        if (v instanceof CheckBox) {
            check = (CheckBox) v;
        }
        switch (id) {
            case R.id.certify_yes:
                // Acts only when the click ticked the box. Unticking it leaves both certificate
                // boxes clear, which saveTeachingSkill sends as "0".
                if (check.isChecked()) {
                    // The section-level views are set inside the loop; the list always holds
                    // certif_name0, so the body runs at least once.
                    for (EditText certifName : certifEditTextList) {
                        certifName.setVisibility(View.VISIBLE);
                        add_newcertif.setVisibility(View.VISIBLE);
                        certif_head.setVisibility(View.VISIBLE);
                        certif_container.setVisibility(View.VISIBLE);
                    }
                    certify_no.setChecked(false);
                    add_newcertif.setEnabled(true);
                    certif_name0.setEnabled(true);


                }
                break;
            case R.id.certify_no:
                // Mirrors certify_yes: hides the section and disables the add button and the first
                // row, but the rows keep their text.
                if (check.isChecked()) {
                    for (EditText certifName : certifEditTextList) {
                        certifName.setVisibility(View.INVISIBLE);
                        add_newcertif.setVisibility(View.INVISIBLE);
                        certif_head.setVisibility(View.INVISIBLE);
                        certif_container.setVisibility(View.INVISIBLE);

                    }

                    certify_yes.setChecked(false);
                    add_newcertif.setEnabled(false);
                    certif_name0.setEnabled(false);

                }
                break;
            case R.id.add_newcertif:

                // Certificate rows get no picker listener; they are plain text fields.
                EditText editText = new EditText(this);

                RelativeLayout.LayoutParams editTextParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                editTextParam.leftMargin = 20;
                int containerChildCount = certif_container.getChildCount();
                int lastChildId = certif_container.getChildAt(containerChildCount - 1).getId();
                editTextParam.addRule(RelativeLayout.BELOW, lastChildId);
                // As in preFillForm, the new row's id is one more than the last child's and it
                // sits below that child.
                editText.setId(lastChildId + 1);
                editText.setLayoutParams(editTextParam);
                certif_container.addView(editText, editTextParam);
                certifEditTextList.add(editText);
                break;

            case R.id.add_language:

                EditText editTextLang = new EditText(this);
                RelativeLayout.LayoutParams editTextLangParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                editTextLangParam.leftMargin = 20;
                int containerLangChildCount = lang_container.getChildCount();
                int lastLangChildId = lang_container.getChildAt(containerLangChildCount - 1).getId();
                editTextLangParam.addRule(RelativeLayout.BELOW, lastLangChildId);
                editTextLang.setId(lastLangChildId + 1);
                editTextLang.setLayoutParams(editTextLangParam);

                lang_container.addView(editTextLang, editTextLangParam);
                languageEditTextList.add(editTextLang);

                break;
            case R.id.between3to6:
                // Android has already toggled the box before this runs. setTeachingExpCheckboxes
                // ticks it again, so clicking a ticked box keeps it ticked; the empty if-blocks do
                // nothing.
                setTeachingExpCheckboxes(check);
                if (check.isChecked()) {

                }
                break;
            case R.id.between7to10:
                setTeachingExpCheckboxes(check);
                if (check.isChecked()) {

                }

                break;
            case R.id.less2years:
                setTeachingExpCheckboxes(check);
                if (check.isChecked()) {

                }

                break;
            case R.id.more11:
                setTeachingExpCheckboxes(check);
                if (check.isChecked()) {

                }

                break;

            case R.id.skill4skill_no:
                // Ticking one exchange box clears the other. Unticking leaves both clear, and that
                // saves as "0", the same as "no".
                if (check.isChecked()) {
                    skill4skill_yes.setChecked(false);
                }
                break;

            case R.id.skill4skill_yes:
                if (check.isChecked()) {
                    skill4skill_no.setChecked(false);
                }
                break;

            case R.id.add_another_address:

                // Address rows are added only in edit mode, because the button is shown and wired
                // only by editMode, so the new row starts enabled.
                EditText editTextAddr = new EditText(this);
                RelativeLayout.LayoutParams editTextAddrParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                editTextAddrParam.leftMargin = 22;
                editTextAddrParam.rightMargin = 10;
                editTextAddrParam.bottomMargin = 8;
                editTextAddr.setTextSize(15);

                int containerAddrChildCount = address_container.getChildCount();
                int lastAddrChildId = address_container.getChildAt(containerAddrChildCount - 1).getId();
                editTextAddrParam.addRule(RelativeLayout.BELOW, lastAddrChildId);
                editTextAddr.setId(lastAddrChildId + 1);
                editTextAddr.setHint("Enter Specific Address");
                editTextAddr.setLayoutParams(editTextAddrParam);
                address_container.addView(editTextAddr, editTextAddrParam);
                addrressEditTextList.add(editTextAddr);
                addFocusForAutocomplete(editTextAddr);

                break;
            case R.id.delete_btn:

                // Deletion needs confirmation; Cancel just closes the dialog.
                new AlertDialog.Builder(TeacherFormActivity.this)
                        .setMessage("Do you want to delete this skill?")
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Map deleteSkill = new HashMap();
                                        // The server identifies the skill only by the id of the
                                        // prefilled teacherOther.
                                        deleteSkill.put("id", teacherOther.getId());
                                        String URL = NetworkCalls.getInstance().getURL("deleteTeacherSkillURL");
                                        // The result comes back through onReponse with the
                                        // "delete_teacher_skill" type; no progress dialog is shown
                                        // for this call.
                                        new DataFetching(TeacherFormActivity.this, sharedData).postCalls(URL, deleteSkill, "delete_teacher_skill");
                                    }
                                })
                        .setNegativeButton("Cancel", null)
                        .create()
                        .show();


                break;

            case R.id.edit_btn:

                editMode();

                break;

            case R.id.save_edit_btn:
                saveTeachingSkill();
                break;

            case R.id.teach_home:

                // Clicking Home when no home location is stored unticks the box and disables it.
                // Because editMode runs only once, it stays disabled for the rest of this screen.
                if (!sharedData.isHomeAdded()) {
                    Toast.makeText(this, "Please add your home location in Locations screen", Toast.LENGTH_SHORT).show();
                    check.setChecked(false);
                    check.setEnabled(false);
                }


                break;
            // Same rule as Home, for the office location; Online and Specific have no case and
            // clicks on them do nothing here.
            case R.id.teach_office:

                if (!sharedData.isOfficeAdded()) {
                    Toast.makeText(this, "Please add your office location in Locations screen", Toast.LENGTH_SHORT).show();
                    check.setChecked(false);
                    check.setEnabled(false);
                }
                break;

        }
    }

    private void saveTeachingSkill() {

        // Rebuilds the update body from the current form state. Every validation failure sets an
        // error on a field, focuses it, and returns before any request.
        teacherParams.put("id", teacherOther.getId());
        // Sends the spinner's visible label, not its index.
        teacherParams.put("category", categorySpinner.getSelectedItem().toString());

        // A skill name that is empty or only spaces stops the save; otherwise the untrimmed text
        // is sent.
        if (teacher_skill.getText().toString() != null & !teacher_skill.getText().toString().trim().equals("")) {
            teacherParams.put("skill", teacher_skill.getText().toString());
        } else {
            teacher_skill.setError("Enter Valid Skill name");
            teacher_skill.requestFocus();
            return;
        }

        if (certify_yes.isChecked()) {
            teacherParams.put("has_certification", "1");
            ArrayList<String> certifs = new ArrayList<>();

            // Only the trimmed, non-blank rows are kept. Example: rows "AWS ", "" and "PMP" give
            // ["AWS","PMP"].
            for (EditText certifName : certifEditTextList) {
                if (certifName.getText() != null && !certifName.getText().toString().trim().equals("")) {
                    certifs.add(certifName.getText().toString().trim());
                }
            }
            if (certifs.size() > 0)
                teacherParams.put("certification_names", new JSONArray(certifs).toString());
            else {
                // With certify_yes ticked but every row blank, the error goes on the first row.
                certifEditTextList.get(0).setError("Please enter certificate name");
                certifEditTextList.get(0).requestFocus();
                return;

            }

        } else {
            // Certificate rows are ignored when certify_yes is clear, even if they hold text.
            teacherParams.put("has_certification", "0");
        }
        ArrayList<String> languages = new ArrayList<>();

        for (EditText langName : languageEditTextList) {
            if (langName.getText() != null && !langName.getText().toString().trim().equals("")) {
                languages.add(langName.getText().toString().trim());
            }
        }

        // The languages key is put only when at least one language is non-blank.
        if (languages.size() > 0)
            teacherParams.put("languages", new JSONArray(languages).toString());


        // The age labels are joined with commas and no spaces, in the fixed order children,
        // adolescents, adults, matching the comma split in preFillForm. With none ticked an empty
        // string is sent.
        String ageTeach = "";
        if (age_children.isChecked() && ageTeach.equals("")) {
            ageTeach = age_children.getText().toString();
        }

        if (age_adolescents.isChecked()) {
            if (ageTeach.equals(""))
                ageTeach = age_adolescents.getText().toString();
            else
                ageTeach = ageTeach + "," + age_adolescents.getText().toString();

        }

        if (age_adults.isChecked()) {
            if (ageTeach.equals(""))
                ageTeach = age_adults.getText().toString();
            else
                ageTeach = ageTeach + "," + age_adults.getText().toString();
        }

        teacherParams.put("age_group", ageTeach);

        // Level labels are sent as a JSON array in checkbox order newbie, beginner, skilled,
        // intermediate, advanced, and only when at least one is ticked.
        ArrayList<String> teachingLevel = new ArrayList<>();

        if (teach_newbie.isChecked()) {
            teachingLevel.add(teach_newbie.getText().toString());
        }

        if (teach_beginner.isChecked()) {
            teachingLevel.add(teach_beginner.getText().toString());
        }

        if (teach_skilled.isChecked()) {
            teachingLevel.add(teach_skilled.getText().toString());
        }

        if (teach_intermediate.isChecked()) {
            teachingLevel.add(teach_intermediate.getText().toString());
        }

        if (teach_advanced.isChecked()) {
            teachingLevel.add(teach_advanced.getText().toString());
        }

        if (teachingLevel.size() > 0)
            teacherParams.put("level", new JSONArray(teachingLevel).toString());


        // Always three entries in student order, including blanks. Example: ["500","","800"].
        ArrayList<String> rates = new ArrayList<>();
        rates.add(stu1_edittext.getText().toString());
        rates.add(stu2_edittext.getText().toString());
        rates.add(stu3_edittext.getText().toString());

        teacherParams.put("hourly_rate", new JSONArray(rates).toString());

        // Exchange is "1" only when the yes box is ticked; any other state sends "0".
        if (skill4skill_yes.isChecked()) {
            teacherParams.put("accept_exchange", "1");
        } else {
            teacherParams.put("accept_exchange", "0");
        }

        teacherParams.put("comments", add_comments.getText().toString().trim());

        // Empty when nothing was prefilled and no experience box was clicked.
        teacherParams.put("experience", experienceYears);

        // Lower-case place keywords are sent as a JSON array; with no boxes ticked the array is
        // "[]".
        ArrayList<String> place = new ArrayList<>();
        if (teach_home.isChecked()) {
            place.add("home");

        }

        if (teach_office.isChecked()) {
            place.add("office");
        }

        if (teach_online.isChecked()) {
            place.add("online");
        }

        if (teach_specific.isChecked()) {
            place.add("specific");
        }

        teacherParams.put("place", new JSONArray(place).toString());

        // Every non-blank address row is sent as {name, lat, lng}, whether or not teach_specific
        // is ticked; one with typed text and no picked place stops the save.
        ArrayList<JSONObject> otherAddresses = new ArrayList<>();
        for (EditText address : addrressEditTextList) {
            if (address.getText() != null && !address.getText().toString().trim().equals("")) {
                // Typed text has no coordinates: only a picked place sets the tags.
                if (address.getTag(R.id.latitude) == null) {
                    address.setError("Please pick the address from the list");
                    address.requestFocus();
                    return;
                }
                // The casts unbox the Double tags. Only the latitude tag is checked, because both
                // tags are always written together.
                double latitude = (double) address.getTag(R.id.latitude);
                double longitude = (double) address.getTag(R.id.longitude);
                JSONObject addressObj = new JSONObject();
                try {
                    addressObj.put("name", address.getText().toString().trim());
                    addressObj.put("lat", latitude);
                    addressObj.put("lng", longitude);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                otherAddresses.add(addressObj);
            }
        }
        // The address key is put only when at least one row has text.
        if (otherAddresses.size() > 0)
            teacherParams.put("address", new JSONArray(otherAddresses).toString());
        progressDialog.show();
        String URL = NetworkCalls.getInstance().getURL("updateTeacherSkillURL");
        // The result comes back through onReponse with the "update_teacher_skill" type.
        new DataFetching(TeacherFormActivity.this, sharedData).postCalls(URL, teacherParams, "update_teacher_skill");


    }

    /**
     * Clears all four experience boxes, then ticks the given one, so exactly one stays ticked and
     * experienceYears becomes its label.
     */
    private void setTeachingExpCheckboxes(CheckBox check) {
        Log.d("caled", "called");
        less2years.setChecked(false);
        between3to6.setChecked(false);
        between7to10.setChecked(false);
        more11.setChecked(false);
        check.setChecked(true);
        experienceYears = check.getText().toString();
    }

    /**
     * Left empty: the category is read from the spinner when saving, not tracked on selection.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * A null or "error" response shows the general error and keeps the screen open for another
     * try. Otherwise a delete or update result sets updated and finishes; a success with any other
     * type only dismisses the dialog.
     */
    @Override
    public void onReponse(String response, String requesttype) {
        progressDialog.dismiss();
        if (response != null && !response.equals("error")) {
            if (requesttype.equals("delete_teacher_skill")) {
                updated = true;
                finish();

            } else if (requesttype.equals("update_teacher_skill")) {
                Toast.makeText(this, "Skill Updated Successfully!", Toast.LENGTH_SHORT).show();
                updated = true;
                finish();
            }

        } else {
            Toast.makeText(this, R.string.general_error, Toast.LENGTH_SHORT).show();
        }
    }
}
