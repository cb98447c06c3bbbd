/*
 * Shows one saved student skill as a read-only form, lets the user edit or delete it, and posts
 * the change to the server. onCreate reads the skill from the launching intent, and preFillForm
 * fills the widgets and locks them through nonEditMode. The edit button calls editMode, which
 * unlocks the widgets and only then attaches the click, focus and spinner listeners. Focusing an
 * address field opens the place picker, whose result onActivityResult writes into whichever field
 * focusedOne points at. saveStudent or the delete dialog sends a request whose answer comes back
 * in onReponse, which sets the static updated flag and closes the screen on success.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.com.skillset.data.Locations;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.data.StudentOther;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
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
 * Acts as its own click, network-response and spinner listener, so every button, check box and
 * request funnels into the callbacks below, told apart by view id or request tag.
 */
public class StudentFormActivity extends AppCompatActivity implements View.OnClickListener,
        DataFetching.OnResponse,AdapterView.OnItemSelectedListener {
    @BindView(R.id.student_skill)
    EditText student_skill;
    @BindView(R.id.stu_add_comments)
    EditText stu_add_comments;
    @BindView(R.id.stu_specific_address)
    EditText stu_specific_address;
    @BindView(R.id.stu_save_skill)
    Button stu_save_skill;
    @BindView(R.id.stu_newbie)
    CheckBox stu_newbie;
    @BindView(R.id.stu_beginner)
    CheckBox stu_beginner;
    @BindView(R.id.stu_intermediate)
    CheckBox stu_intermediate;
    @BindView(R.id.stu_skilled)
    CheckBox stu_skilled;
    @BindView(R.id.stu_advanced)
    CheckBox stu_advanced;
    @BindView(R.id.stu_add_address)
    Button stu_add_address;
    @BindView(R.id.stu_home)
    CheckBox stu_home;
    @BindView(R.id.stu_specific_locn)
    CheckBox stu_specific_locn;
    @BindView(R.id.stu_address_container)
    RelativeLayout stu_address_container;
    @BindView(R.id.delete_btn)
    Button delete_btn;
    @BindView(R.id.edit_btn)
    Button edit_btn;
    @BindView(R.id.save_edit_btn)
    Button save_edit_btn;
    @BindView(R.id.stu_office)
    CheckBox stu_office;
    @BindView(R.id.stu_online)
    CheckBox stu_online;
    @BindView(R.id.spinner_student)
    Spinner categorySpinner;
    @BindView(R.id.student_form_container)
    LinearLayout student_form_container;

    /**
     * The address field that last got or lost focus; onActivityResult writes the picked place into
     * whichever field this holds.
     */
    private EditText focusedOne;
    private SharedPreferenceData sharedData;
    /**
     * Kept across save attempts, so keys put before a failed validation stay in the map and are
     * overwritten on the next try.
     */
    private Map stuParams;
    private ProgressDialog progressDialog;
    /**
     * Every specific-address field in display order, starting with the bound one; saveStudent
     * sends one JSON entry per non-empty field.
     */
    List<EditText> addrressEditTextList;
    private StudentOther studentOther;
    /**
     * Label text of the checked level box, or empty when no level is set; sent unchanged as the
     * "level" parameter.
     */
    private String skilLevel="";
    /**
     * Static, so it outlives this instance: reset to false on each create and set true only after
     * a successful delete or update response.
     */
    public static boolean updated;
    /**
     * Same string array as the spinner adapter, so an index into it is also a spinner position.
     */
    private String[] categories;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_form);
        ButterKnife.bind(this);
        // Cleared here so a value left by an earlier form does not carry over.
        updated=false;
        categories = getResources().getStringArray(R.array.planets_array);
       progressDialog=new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait..");

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.planets_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sharedData=new SharedPreferenceData(this);
       stuParams= new HashMap();
        addrressEditTextList=new ArrayList<>();
        // The bound field is always first, so index 0 is the field that editMode attaches a picker
        // listener to.
        addrressEditTextList.add(stu_specific_address);
       categorySpinner.setAdapter(adapter);

       Intent intent=getIntent();
       // Without this extra the container's visibility is left as the layout sets it and no form
       // fields are filled or locked.
       if(intent.hasExtra("shared_student"))
       {
           student_form_container.setVisibility(View.VISIBLE);
            studentOther=intent.getParcelableExtra("shared_student");
            preFillForm(studentOther);
       }


        // Only these two buttons listen before edit mode; the other listeners are attached in
        // editMode.
        edit_btn.setOnClickListener(this);
        delete_btn.setOnClickListener(this);

    }

    /**
     * Fills every widget from the given skill and finishes by locking the form, so it must run
     * after ButterKnife.bind and after categories is loaded.
     */
    private void preFillForm(StudentOther studentOther) {
        String category=studentOther.getCategory();
        // Falls back to position 0 when no entry matches; with entries {"A","B","C"} and category
        // "C" the spinner selects position 2.
        int ind=0;
        for(int i=0,len=categories.length;i<len;i++)
        {
            if(categories[i].equals(category)) {
                  ind=i;
                  break;
            }
        }

        categorySpinner.setSelection(ind);
        String skill=studentOther.getSkill();
        student_skill.setText(skill);
        String level=studentOther.getLevel();
        // A level is matched against each box's label text, so a stored level that equals no label
        // leaves every box unchecked while skilLevel still holds it.
        if(level!=null) {
            skilLevel=level;
            if(level.equals(stu_newbie.getText().toString()))
                stu_newbie.setChecked(true);
            if(level.equals(stu_skilled.getText().toString()))
                stu_skilled.setChecked(true);
            if(level.equals(stu_beginner.getText().toString()))
                stu_beginner.setChecked(true);
            if(level.equals(stu_intermediate.getText().toString()))
                stu_intermediate.setChecked(true);
            if(level.equals(stu_advanced.getText().toString()))
                stu_advanced.setChecked(true);
        }else
            skilLevel="";
        String comments=studentOther.getComments();
        if(comments!=null)
            stu_add_comments.setText(comments);
        ArrayList<Locations> addressList=studentOther.getAddressList();
        if(addressList!=null)
        {
            int len=addressList.size();
            if(len>0){
               // The first OTHER entry goes into the bound field; each later one gets a new field
               // added below.
               boolean hasSpecific=false;
                for(int i=0;i<len;i++) {
                    Locations locations = addressList.get(i);
                    String type = locations.getType();
                    if (type.equals("HOME"))
                        stu_home.setChecked(true);
                    else if (type.equals("OFFICE"))
                        stu_office.setChecked(true);
                    else if (type.equals("ONLINE"))
                        stu_online.setChecked(true);
                    else if (type.equals("OTHER")) {
                        stu_specific_locn.setChecked(true);
                        String address=locations.getDetail();
                        // Stored line breaks become commas so the address fits one line, e.g.
                        // "line one\nline two" becomes "line one,line two".
                        address = address.replaceAll("\n", ",");
                        if(!hasSpecific) {
                            stu_specific_address.setText(address);
                            double latitude = locations.getLatitude();
                            double longitude = locations.getLongitude();
                            // Coordinates ride on view tags; saveStudent refuses a non-empty field
                            // whose latitude tag is missing.
                            stu_specific_address.setTag(R.id.latitude, latitude);
                            stu_specific_address.setTag(R.id.longitude, longitude);
                            hasSpecific=true;
                        }else{
                            EditText editText = new EditText(this);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.leftMargin = 22;
                            params.rightMargin = 10;
                            params.bottomMargin = 8;
                            editText.setTextSize(15);
                            editText.setText(address);
                            double latitude = locations.getLatitude();
                            double longitude = locations.getLongitude();
                            editText.setTag(R.id.latitude, latitude);
                            editText.setTag(R.id.longitude, longitude);
                            // Ids chain from the container's last child: if that child has id 100,
                            // this field gets 101 and sits below 100, and the next one gets 102
                            // below 101.
                            int id = stu_address_container.getChildAt(stu_address_container.getChildCount() - 1).getId();
                            params.addRule(RelativeLayout.BELOW, id);
                            editText.setHint("Enter Specific Address");
                            editText.setId(id + 1);
                            editText.setLayoutParams(params);
                            stu_address_container.addView(editText,params);
                            // Registered so nonEditMode and editMode lock and unlock it along with
                            // the rest, and saveStudent sends it.
                            addrressEditTextList.add(editText);
                            // Attached right away, but the field is disabled by the nonEditMode
                            // call below until editMode runs.
                            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View view, boolean hasFocus) {
                                    Log.d("stu fragment", "focus" + String.valueOf(hasFocus));
                                    focusedOne = (EditText) view;
                                    if (hasFocus) {
                                        // If building the intent throws, intent stays null and no
                                        // picker opens.
                                        Intent intent = null;
                                        try {
                                            intent = new PlaceAutocomplete.IntentBuilder(2).build(StudentFormActivity.this);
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
                    }
                }
            }

        }
        // Runs even when there are no addresses, so a filled form always opens read-only.
        nonEditMode();

    }

    /**
     * Locks every input and hides the add and save buttons; edit_btn and delete_btn stay as they
     * are so the user can still switch modes or delete.
     */
    private void nonEditMode() {
        student_skill.setEnabled(false);
        for(EditText edittext:addrressEditTextList)
            edittext.setEnabled(false);
        categorySpinner.setEnabled(false);
        stu_specific_address.setEnabled(false);
        stu_add_comments.setEnabled(false);
        stu_newbie.setEnabled(false);
        stu_beginner.setEnabled(false);
        stu_skilled.setEnabled(false);
        stu_intermediate.setEnabled(false);
        stu_advanced.setEnabled(false);
        stu_home.setEnabled(false);
        stu_office.setEnabled(false);
        stu_online.setEnabled(false);
        stu_specific_locn.setEnabled(false);
        stu_add_address.setVisibility(View.GONE);
        stu_save_skill.setVisibility(View.GONE);

    }


    /**
     * Every picker this class starts uses request code 15, and the code here does not filter on
     * it, so any successful result goes to focusedOne.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("stu", "on acticity frgmrnt");
        // If the picker was left, or no place can be read from the result, the focused field
        // keeps its old text and tags.
        if (resultCode != RESULT_OK || data == null)
            return;
        Place place = PlaceAutocomplete.getPlace(this, data);
        if(place==null)
            return;
        Log.d("Tag", "Place: " + place.getAddress() + place.getPhoneNumber());
        LatLng latlong = place.getLatLng();
        double latitude = latlong.latitude;
        double longitude = latlong.longitude;
        // Setting text and both tags together keeps the coordinates matched to the shown address
        // that saveStudent sends.
        focusedOne.setText(place.getAddress());
        focusedOne.setTag(R.id.latitude, latitude);
        focusedOne.setTag(R.id.longitude, longitude);
        // Moving focus off the address field stops it from reopening the picker right after it
        // closes.
        stu_add_comments.requestFocus();

    }

    /**
     * Dispatches on view id; checkBox is null unless the clicked view is a CheckBox, so only the
     * check-box cases use it.
     */
    @Override
    public void onClick(View v) {
        int id=v.getId();
        CheckBox checkBox;
        if(v instanceof CheckBox)
            checkBox=(CheckBox)v;
        else
            checkBox=null;
        switch (id)
        {
            case R.id.edit_btn:
                editMode();
                break;
            case R.id.delete_btn:
                // Nothing is sent until the user confirms; OK posts the skill id and onReponse
                // handles the answer under the "delete_student_skill" tag.
                new AlertDialog.Builder(this)
                        .setMessage("Do you want to delete this skill?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Map params=new HashMap();
                                params.put("id",studentOther.getId());
                                String requestUrl = NetworkCalls.getInstance().getURL("deletestudentSkillURL");

                                new DataFetching(StudentFormActivity.this,sharedData).postCalls(requestUrl,params,"delete_student_skill");
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .create()
                        .show();
                break;
            case R.id.save_edit_btn:
                saveStudent();
                break;
            // Adds an empty address field below the container's last child, with the same id
            // chaining and picker-on-focus behaviour as in preFillForm.
            case R.id.stu_add_address:
                EditText editText = new EditText(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 22;
                params.rightMargin = 10;
                params.bottomMargin = 8;
                editText.setTextSize(15);
                int id2 = stu_address_container.getChildAt(stu_address_container.getChildCount() - 1).getId();
                params.addRule(RelativeLayout.BELOW, id2);
                editText.setHint("Enter Specific Address");
                editText.setId(id2 + 1);
                editText.setLayoutParams(params);
                stu_address_container.addView(editText,params);
                addrressEditTextList.add(editText);
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        Log.d("stu fragment", "focus" + String.valueOf(hasFocus));
                        focusedOne = (EditText) view;
                        if (hasFocus) {
                            Intent intent = null;
                            try {
                                intent = new PlaceAutocomplete.IntentBuilder(2).build(StudentFormActivity.this);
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
                break;
            // All five level boxes share one handler that makes them act as a single choice.
            case R.id.stu_newbie:
               setSkillLevel(checkBox);
                break;
            case R.id.stu_beginner:
                setSkillLevel(checkBox);
                break;
            case R.id.stu_intermediate:
                setSkillLevel(checkBox);
                break;
            case R.id.stu_skilled:
                setSkillLevel(checkBox);
                break;
            case R.id.stu_advanced:
                setSkillLevel(checkBox);
                break;
            case R.id.stu_home:
                Log.d("hereee","hereeeee");
                // If no home location is stored, the box is unchecked and disabled, so it cannot
                // be picked again until editMode re-enables it.
                if(!sharedData.isHomeAdded()) {
                    Toast.makeText(this,"Please add your home location in Locations screen",Toast.LENGTH_SHORT).show();
                    checkBox.setChecked(false);
                    checkBox.setEnabled(false);
                }
                break;
            case R.id.stu_office:
                // Same rule as home, keyed on the stored office location.
                if(!sharedData.isOfficeAdded()) {
                    Toast.makeText(this,"Please add your office location in Locations screen",Toast.LENGTH_SHORT).show();
                    checkBox.setChecked(false);
                    checkBox.setEnabled(false);
                }
                break;
            default:

        }
    }

    /**
     * Unlocks the form and attaches its listeners; since listeners are attached only here, check
     * boxes and the add-address button do nothing before edit is pressed.
     */
    private void editMode() {
        student_skill.setEnabled(true);
        for(EditText edittext:addrressEditTextList)
        edittext.setEnabled(true);
        categorySpinner.setEnabled(true);
        stu_specific_address.setEnabled(true);
        stu_add_comments.setEnabled(true);
        stu_newbie.setEnabled(true);
        stu_beginner.setEnabled(true);
        stu_skilled.setEnabled(true);
        stu_intermediate.setEnabled(true);
        stu_advanced.setEnabled(true);
        stu_home.setEnabled(true);
        stu_office.setEnabled(true);
        stu_online.setEnabled(true);
        stu_specific_locn.setEnabled(true);
        stu_add_address.setVisibility(View.VISIBLE);
        // Swaps the edit button for save_edit_btn, so saving in this screen always goes through
        // saveStudent.
        stu_save_skill.setVisibility(View.GONE);
        save_edit_btn.setVisibility(View.VISIBLE);
        edit_btn.setVisibility(View.GONE);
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
        stu_add_address.setOnClickListener(this);
        save_edit_btn.setOnClickListener(this);
        // The bound address field gets its picker listener only here, unlike the added fields,
        // which get theirs when created.
        stu_specific_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                Log.d("student frag", "focus" + String.valueOf(hasFocus));
                focusedOne = (EditText) view;
                if (hasFocus) {
                    Intent intent = null;
                    try {
                        intent = new PlaceAutocomplete.IntentBuilder(2).build(StudentFormActivity.this);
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
     * Unchecks all five level boxes and checks only the clicked one; a click on the already
     * checked box leaves it checked, since it is set true again afterwards.
     */
    private void setSkillLevel(CheckBox checkBox) {
        stu_newbie.setChecked(false);
        stu_beginner.setChecked(false);
        stu_intermediate.setChecked(false);
        stu_skilled.setChecked(false);
        stu_advanced.setChecked(false);
        skilLevel=checkBox.getText().toString();
        checkBox.setChecked(true);

    }

    /**
     * Builds the update parameters from the current widgets, stops with a field error on the first
     * invalid input, and otherwise shows the progress dialog and posts the request.
     */
    private void saveStudent() {

        stuParams.put("id",studentOther.getId());
        stuParams.put("category",categorySpinner.getSelectedItem().toString());

        // A skill that is empty or only spaces puts an error on the field and sends nothing.
        if(student_skill.getText().toString()==null || student_skill.getText().toString().trim().equals("")) {
            student_skill.setError("Please enter Valid Skill");
            student_skill.requestFocus();
            return;
        }
        else
            stuParams.put("skill",student_skill.getText().toString()) ;
        stuParams.put("level",skilLevel);

        // Sent as a JSON array string; with home and office checked the value is
        // ["home","office"], and online adds that box's label text.
        List place=new ArrayList();
        if (stu_home.isChecked()) {
            place.add("home");
        }
        if (stu_office.isChecked()) {
            place.add("office");
        }
        if (stu_online.isChecked()) {
            place.add(stu_online.getText().toString());
        }
        if (stu_specific_locn.isChecked()) {
            place.add("specific");
        }
        stuParams.put("place",new JSONArray(place).toString());
        List addressList=new ArrayList();
        // Blank fields are skipped; each filled one becomes {"name","lat","lng"}, e.g. two filled
        // fields give a two-element array.
        for(EditText editText:addrressEditTextList) {
            if (editText.getText() != null && !editText.getText().toString().trim().equals("")) {
                // Typed text has no coordinates: only a picked place sets the tags.
                if (editText.getTag(R.id.latitude) == null) {
                    editText.setError("Please pick the address from the list");
                    editText.requestFocus();
                    return;
                }
                // Both tags are set together wherever a latitude is set, so the longitude tag is
                // present once the latitude check has passed.
                double lat = (double) editText.getTag(R.id.latitude);
                double lng = (double) editText.getTag(R.id.longitude);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("name", editText.getText().toString().trim());
                    jsonObject.put("lat", lat);
                    jsonObject.put("lng", lng);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                addressList.add(jsonObject);
            }
        }
        stuParams.put("address",new JSONArray(addressList).toString());
        stuParams.put("comments",stu_add_comments.getText().toString());

        // Shown only on the update path; onReponse dismisses it for every response, including
        // delete.
        progressDialog.show();
        String requestUrl = NetworkCalls.getInstance().getURL("updatestudentskillURL");

        new DataFetching(this,sharedData).postCalls(requestUrl,stuParams,"update_student_skill");

    }

    /**
     * A null result or the literal "error" means failure and keeps the screen open; otherwise the
     * tag picks the action and both known tags set updated and finish.
     */
    @Override
    public void onReponse(String result, String tag) {
        progressDialog.dismiss();
        if (result == null || result.equals("error")) {
            Toast.makeText(this, R.string.general_error, Toast.LENGTH_SHORT).show();
        }else
        {
            if(tag.equals("delete_student_skill"))
            {updated=true;
                finish();
            }
            else if(tag.equals("update_student_skill"))
            {
                Toast.makeText(this,"Skill Updated Successfully!",Toast.LENGTH_SHORT).show();
                updated=true;
                finish();
               }
        }
    }

    /**
     * Left empty: saveStudent reads the spinner's selected item directly, so no selection state is
     * tracked here.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
