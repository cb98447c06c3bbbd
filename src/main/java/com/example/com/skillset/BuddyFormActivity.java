/*
 * Shows one buddy skill passed in through the intent, first read-only, and lets the user edit or
 * delete it. onCreate binds the views and fills the category spinner; when the intent carries a
 * BuddyOther, preFillForm copies its skill, category, level, comments and locations into the form,
 * and the form is then locked by nonEditMode. The edit button calls editMode, which enables the
 * fields and wires the remaining listeners. Address fields open the Places autocomplete overlay on
 * focus, and onActivityResult writes the picked address and coordinates into focusedOne. Save and
 * delete post to the server through DataFetching, and onReponse closes the screen on success.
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

import com.example.com.skillset.data.BuddyOther;
import com.example.com.skillset.data.Locations;
import com.example.com.skillset.data.SharedPreferenceData;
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
 * Acts as its own click, spinner and network-response listener, so onClick and onReponse tell
 * their sources apart by view id and by request tag.
 */
public class BuddyFormActivity extends AppCompatActivity implements View.OnClickListener, DataFetching.OnResponse,AdapterView.OnItemSelectedListener {

    private SharedPreferenceData sharedData;
    /**
     * The skill being shown; it is set only when the intent has the "shared_buddy" extra, and its
     * id is sent with both update and delete.
     */
    private BuddyOther buddyOther;
    @BindView(R.id.delete_btn) Button delete_btn;
    @BindView(R.id.edit_btn) Button edit_btn;
    @BindView(R.id.save_edit_btn) Button save_edit_btn;
    @BindView(R.id.bud_address_container) RelativeLayout bud_address_container;
    @BindView(R.id.spinner_buddy) Spinner categorySpinner;
    @BindView(R.id.buddy_skill) EditText buddy_skill;
    @BindView(R.id.bud_specific_address) EditText bud_specific_address;
    @BindView(R.id.bud_add_comments) EditText bud_add_comments;
    @BindView(R.id.bud_newbie) CheckBox bud_newbie;
    @BindView(R.id.bud_beginner) CheckBox bud_beginner;
    @BindView(R.id.bud_skilled) CheckBox bud_skilled;
    @BindView(R.id.bud_intermediate) CheckBox bud_intermediate;
    @BindView(R.id.bud_advanced) CheckBox bud_advanced;
    @BindView(R.id.bud_home) CheckBox bud_home;
    @BindView(R.id.bud_office) CheckBox bud_office;
    @BindView(R.id.bud_online) CheckBox bud_online;
    @BindView(R.id.bud_specific_locn) CheckBox bud_specific_locn;
    @BindView(R.id.bud_add_address) Button bud_add_address;
    @BindView(R.id.bud_save_skill) Button bud_save_skill;
    @BindView(R.id.buddy_form_container) LinearLayout buddy_form_container;

    /**
     * Label text of the single checked level box, or "" when the buddy had no level; it is sent as
     * "level" on save.
     */
    private String skilLevel;
    /**
     * A field rather than a local, so keys put by an earlier save attempt that stopped at
     * validation stay in the map until the next attempt overwrites them.
     */
    private Map buddyParams;
    /**
     * Every address field, the fixed one first and then each one added at runtime; the lock and
     * unlock loops and the save loop all walk this list.
     */
    List<EditText> addrressEditTextList;
    /**
     * Last address field that gained or lost focus; onActivityResult writes the picked place into
     * it.
     */
    private EditText focusedOne;
    /**
     * Public and static, so the value outlives this activity; it is reset here and set to true
     * just before finishing after a successful update or delete.
     */
    public static boolean updated;
    private ProgressDialog progressDialog;
    private String categories[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddy_form);

        // Binding has to run before any use of the @BindView fields below, since they are null
        // until then.
        ButterKnife.bind(this);
        updated = false;
        // Must be the same array resource the spinner adapter is built from, so an index found in
        // categories is also the spinner position.
        categories=getResources().getStringArray(R.array.planets_array);
        progressDialog=new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait..");

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.planets_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sharedData=new SharedPreferenceData(this);
        buddyParams=new HashMap();
        addrressEditTextList=new ArrayList<>();
        // The fixed address field is the first entry, so preFillForm fills it with the first
        // "OTHER" location before adding any extra fields.
        addrressEditTextList.add(bud_specific_address);

        categorySpinner.setAdapter(adapter);

        Intent intent=getIntent();
        // Without this extra, buddyOther stays null, and the save and delete handlers read its id.
        if(intent.hasExtra("shared_buddy")){
            buddy_form_container.setVisibility(View.VISIBLE);
            buddyOther= intent.getParcelableExtra("shared_buddy");
            preFillForm(buddyOther);
        }
        // Only edit and delete respond in read-only mode; the checkbox, add-address and save
        // listeners are attached later by editMode.
        edit_btn.setOnClickListener(this);
        delete_btn.setOnClickListener(this);
    }

    /**
     * Copies a BuddyOther into the form. The category is matched by exact string against the
     * spinner array, the level against the checkbox labels, and each location type picks a
     * checkbox; "OTHER" locations also fill address fields, carrying their coordinates in view
     * tags.
     */
    private void preFillForm(BuddyOther buddy) {
        String skill = buddy.getSkill();
        buddy_skill.setText(skill);
        String category = buddy.getCategory();
        // falls back to the first category when none matches
        int selected=0;
        for(int i=0;i<categories.length;i++){
            if(categories[i].equals(category)){
                selected=i;
                break;
            }
        }
        categorySpinner.setSelection(selected);

        String level = buddy.getLevel();
        // The level is compared with each checkbox's visible label, so a level such as "Beginner"
        // ticks only the box whose text is exactly "Beginner"; a level matching no label ticks
        // nothing but is still kept in skilLevel.
        if(level!=null) {
            skilLevel=level;

            if(level.equals(bud_newbie.getText().toString())){
                bud_newbie.setChecked(true);
            }
            if(level.equals(bud_skilled.getText().toString())){
                bud_skilled.setChecked(true);
            }
            if(level.equals(bud_beginner.getText().toString())){
                bud_beginner.setChecked(true);
            }
            if(level.equals(bud_intermediate.getText().toString())){
                bud_intermediate.setChecked(true);
            }
            if(level.equals(bud_advanced.getText().toString())){
                bud_advanced.setChecked(true);
            }
        }else{
            skilLevel="";
        }

        String comments = buddy.getComments();
        if(comments!=null){
            bud_add_comments.setText(comments);
        }

        // Type strings are matched in upper case ("HOME", "OFFICE", "ONLINE", "OTHER"); any other
        // type is ignored.
        ArrayList<Locations> addressList = buddy.getAddressList();
        if(addressList != null && addressList.size()>0){
            boolean hasSpecific=false;
            for (int i=0;i<addressList.size();i++){
                Locations locations = addressList.get(i);
                String type = locations.getType();
                if (type.equals("HOME")){
                    bud_home.setChecked(true);
                }else if(type.equals("OFFICE")){
                    bud_office.setChecked(true);
                }else if (type.equals("ONLINE")){
                    bud_online.setChecked(true);
                }else if(type.equals("OTHER")){
                    bud_specific_locn.setChecked(true);
                    String detail = locations.getDetail();
                    // Line breaks in a stored address become commas so it fits a single-line
                    // field, e.g. "12 Road\nCity" becomes "12 Road,City".
                    detail= detail.replaceAll("\n",",");
                    // The first "OTHER" location reuses the fixed address field, and each later
                    // one gets a new field, so three specific locations give the fixed field plus
                    // two added ones.
                    if(!hasSpecific){
                        hasSpecific=true;
                        bud_specific_address.setText(detail);
                        double latitude = locations.getLatitude();
                        double longitude = locations.getLongitude();
                        // These tags are what savebuddySkill reads, so a prefilled address can be
                        // saved without being picked again.
                        bud_specific_address.setTag(R.id.latitude,latitude);
                        bud_specific_address.setTag(R.id.longitude,longitude);

                    }else {
                        EditText newEdit=new EditText(this);
                        RelativeLayout.LayoutParams lp =
                                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);

                        lp.leftMargin=22;
                        lp.rightMargin=10;
                        lp.bottomMargin=8;
                        newEdit.setTextSize(15);

                        newEdit.setText(detail);

                        double latitude = locations.getLatitude();
                        double longitude = locations.getLongitude();
                        newEdit.setTag(R.id.latitude,latitude);
                        newEdit.setTag(R.id.longitude,longitude);

                        // stack the new field below the last child
                        int childCount = bud_address_container.getChildCount();
                        // The new field takes the id of the container's current last child plus
                        // one and is placed BELOW that child, e.g. a last child with id N gives a
                        // new field with id N+1 laid out under N.
                        int id = bud_address_container.getChildAt(childCount - 1).getId();
                        lp.addRule(RelativeLayout.BELOW,id);
                        newEdit.setHint("Enter Specific Address");

                        newEdit.setId(id + 1);
                        newEdit.setLayoutParams(lp);
                        bud_address_container.addView(newEdit, lp);
                        addrressEditTextList.add(newEdit);

                        // The same focus behaviour as fields added by the add-address button, so
                        // prefilled extra addresses can be re-picked in edit mode.
                        newEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                Log.d("stu fragment","focus"+String.valueOf(b));
                                focusedOne=(EditText)view;
                                if(b){
                                    //open places lib
                                    Intent intent=null;
                                    try {
                                        intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY).build(BuddyFormActivity.this);
                                    } catch (GooglePlayServicesRepairableException e) {
                                        e.printStackTrace();
                                    } catch (GooglePlayServicesNotAvailableException e) {
                                        e.printStackTrace();
                                    }
                                    // Request code 15 is shared by every address field; which
                                    // field receives the result depends only on focusedOne.
                                    if(intent!=null)
                                        startActivityForResult(intent,15);
                                }
                            }
                        });

                    }

                }
            }
        }
            // Runs whether or not an extra was present, so the screen always opens locked.
            nonEditMode();


    }

    /**
     * Disables every input, including every field in addrressEditTextList, and hides the
     * add-address and save buttons; editMode reverses it.
     */
    private void nonEditMode() {
        buddy_skill.setEnabled(false);
        for(EditText editText:addrressEditTextList){
            editText.setEnabled(false);
        }

        categorySpinner.setEnabled(false);
        bud_specific_address.setEnabled(false);
        bud_add_comments.setEnabled(false);
        bud_newbie.setEnabled(false);
        bud_beginner.setEnabled(false);
        bud_skilled.setEnabled(false);
        bud_intermediate.setEnabled(false);
        bud_advanced.setEnabled(false);
        bud_home.setEnabled(false);
        bud_office.setEnabled(false);
        bud_online.setEnabled(false);
        bud_specific_locn.setEnabled(false);
        bud_add_address.setVisibility(View.GONE);
        bud_save_skill.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View view) {
        // The cast is done once up front so the checkbox cases can share the check variable; for
        // buttons it stays null.
        int id = view.getId();
        CheckBox check=null;
        if(view instanceof CheckBox){
            check=(CheckBox)view;
        }
        switch (id){
            case R.id.bud_home:
                // If no home location is stored in preferences, the box is unticked and disabled
                // so the user cannot choose it again on this screen.
                if(!sharedData.isHomeAdded()){
                    Toast.makeText(this,"Please add your home location in Locations screen",Toast.LENGTH_SHORT).show();
                    check.setChecked(false);
                    check.setEnabled(false);
                }
                break;
            case R.id.bud_office:
                if(!sharedData.isOfficeAdded()){
                    Toast.makeText(this,"Please add your office location in Locations screen",Toast.LENGTH_SHORT).show();
                    check.setChecked(false);
                    check.setEnabled(false);
                }
                break;
            // Adds an empty address field below the last child of the container, using the same id
            // and BELOW rule as preFillForm, and registers it so it is locked, unlocked and saved
            // with the others.
            case R.id.bud_add_address:
                final EditText newEdit=new EditText(this);
                RelativeLayout.LayoutParams lp =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                lp.leftMargin=22;
                lp.rightMargin=10;
                lp.bottomMargin=8;
                newEdit.setTextSize(15);

                int childCount = bud_address_container.getChildCount();
                int id1 = bud_address_container.getChildAt(childCount - 1).getId();
                lp.addRule(RelativeLayout.BELOW,id1);
                newEdit.setId(id1+1);

                // Focusing the field opens the autocomplete overlay at once; coordinates exist
                // only after a place is picked, which savebuddySkill needs.
                newEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        focusedOne=(EditText)view;
                        if(b){
                            //open places lib
                            Intent intent=null;
                            try {
                                intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY).build(BuddyFormActivity.this);
                            } catch (GooglePlayServicesRepairableException e) {
                                e.printStackTrace();
                            } catch (GooglePlayServicesNotAvailableException e) {
                                e.printStackTrace();
                            }
                            if(intent!=null)
                                startActivityForResult(intent,15);
                        }
                    }
                });
                newEdit.setLayoutParams(lp);
                bud_address_container.addView(newEdit, lp);
                addrressEditTextList.add(newEdit);
                break;

            // All five level boxes go through setSkillLevel, which makes them behave as a single
            // choice.
            case R.id.bud_newbie:
                setSkillLevel(check);
                break;
            case R.id.bud_beginner:
                setSkillLevel(check);
                break;
            case R.id.bud_skilled:
                setSkillLevel(check);
                break;
            case R.id.bud_intermediate:
                setSkillLevel(check);
                break;
            case R.id.bud_advanced:
                setSkillLevel(check);
                break;
            case R.id.edit_btn:
                editMode();
                break;
            case R.id.save_edit_btn:
                savebuddySkill();
                break;
            // Deletion waits for the dialog's OK; Cancel has no listener, so it only closes the
            // dialog.
            case R.id.delete_btn:
                new AlertDialog.Builder(this).setMessage("Do you want to delete this skill?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Map deleteParams=new HashMap();
                        deleteParams.put("id",buddyOther.getId());
                        String url = NetworkCalls.getInstance().getURL("deletebuddyskillURL");
                        DataFetching fetching=new DataFetching(BuddyFormActivity.this,sharedData);
                        // The "delete_buddy_skill" tag is how onReponse recognises this response.
                        fetching.postCalls(url,deleteParams,"delete_buddy_skill");
                    }
                })
                        .setNegativeButton("Cancel", null).create().show();
                break;
        }

    }

    /**
     * Unlocks the form and attaches the listeners that read-only mode leaves off. The save-skill
     * button stays hidden and save_edit_btn replaces the edit button, so save clicks reach
     * savebuddySkill.
     */
    private void editMode() {
        buddy_skill.setEnabled(true);
        for(EditText editText:addrressEditTextList){
            editText.setEnabled(true);
        }
        categorySpinner.setEnabled(true);
        bud_specific_address.setEnabled(true);
        bud_add_comments.setEnabled(true);
        bud_newbie.setEnabled(true);
        bud_beginner.setEnabled(true);
        bud_skilled.setEnabled(true);
        bud_intermediate.setEnabled(true);
        bud_advanced.setEnabled(true);
        bud_home.setEnabled(true);
        bud_office.setEnabled(true);
        bud_online.setEnabled(true);
        bud_specific_locn.setEnabled(true);
        bud_add_address.setVisibility(View.VISIBLE);
        bud_save_skill.setVisibility(View.GONE);
        save_edit_btn.setVisibility(View.VISIBLE);
        edit_btn.setVisibility(View.GONE);
        // onItemSelected and onNothingSelected are empty; the category is read straight from the
        // spinner at save time.
        categorySpinner.setOnItemSelectedListener(this);
        bud_newbie.setOnClickListener(this);
        bud_beginner.setOnClickListener(this);
        bud_intermediate.setOnClickListener(this);
        bud_skilled.setOnClickListener(this);
        bud_advanced.setOnClickListener(this);
        bud_home.setOnClickListener(this);
        bud_office.setOnClickListener(this);
        bud_online.setOnClickListener(this);
        bud_specific_locn.setOnClickListener(this);
        bud_add_address.setOnClickListener(this);
        save_edit_btn.setOnClickListener(this);

        // The fixed address field gets its picker listener only here, so in read-only mode
        // focusing it opens nothing.
        bud_specific_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Log.d("student frag","focus"+String.valueOf(b));
                focusedOne=(EditText)view;
                if(b){
                    //open places lib
                    Intent intent=null;
                    try {
                        intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY).build(BuddyFormActivity.this);
                    } catch (GooglePlayServicesRepairableException e) {
                        e.printStackTrace();
                    } catch (GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                    }
                    if(intent!=null)
                        startActivityForResult(intent,15);
                }
            }
        });

    }

    /**
     * Builds the update request from the form. A blank skill stops with an error on the skill
     * field. Any address field with text but no latitude tag also stops the save, which is why it
     * returns before the progress dialog or network call.
     */
    private void savebuddySkill() {
        buddyParams.put("id",buddyOther.getId());
        buddyParams.put("category",categorySpinner.getSelectedItem().toString());
        // trim() means a skill of only spaces counts as blank, but the untrimmed text is what gets
        // sent.
        if(!buddy_skill.getText().toString().trim().equals("")){
            buddyParams.put("skill",buddy_skill.getText().toString());
            buddyParams.put("level",skilLevel);

            ArrayList<String> placeList=new ArrayList<>();
            if(bud_home.isChecked()) {
                placeList.add("home");
            }
            if(bud_office.isChecked()) {
                placeList.add("office");
            }
            if(bud_online.isChecked()) {
                placeList.add(bud_online.getText().toString());
            }
            if(bud_specific_locn.isChecked()) {
                placeList.add("specific");
            }

            // Sent as a JSON array string, e.g. ticking home and specific gives
            // ["home","specific"]; the online entry uses that box's label text.
            buddyParams.put("place",new JSONArray(placeList).toString());
            ArrayList<JSONObject> addressList=new ArrayList<>();
            for(EditText a:addrressEditTextList){
                if(a.getText()!=null && !a.getText().toString().trim().equals("")){
                    // Typed text has no coordinates: only a picked place sets the tags.
                    if(a.getTag(R.id.latitude)==null){
                        a.setError("Please pick the address from the list");
                        a.requestFocus();
                        return;
                    }
                    // Both tags are set together everywhere, so a present latitude implies a
                    // longitude.
                    double latitude = (Double)a.getTag(R.id.latitude);
                    double longitude = (Double)a.getTag(R.id.longitude);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Each address becomes an object such as {"name":"12
                        // Road,City","lat":1.5,"lng":2.5}; fields left empty are skipped and add
                        // no entry.
                        jsonObject.put("name",a.getText().toString().trim());
                        jsonObject.put("lat",latitude);
                        jsonObject.put("lng",longitude);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    addressList.add(jsonObject);
                }
            }
            buddyParams.put("address",new JSONArray(addressList).toString());
            buddyParams.put("comments",bud_add_comments.getText().toString());
            // Shown only once validation has passed; onReponse dismisses it.
            progressDialog.show();
            String url = NetworkCalls.getInstance().getURL("updatebuddyskillURL");
            DataFetching fetching=new DataFetching(this,sharedData);
            // The "update_buddy_skill" tag routes the response in onReponse.
            fetching.postCalls(url,buddyParams,"update_buddy_skill");

        }else{
            buddy_skill.setError("Please enter Valid Skill");
            buddy_skill.requestFocus();
        }
    }

    /**
     * Unticks all five level boxes and ticks only the clicked one, so clicking an already ticked
     * box keeps it ticked, and skilLevel always matches the single ticked label.
     */
    private void setSkillLevel(CheckBox check){
        bud_newbie.setChecked(false);
        bud_beginner.setChecked(false);
        bud_intermediate.setChecked(false);
        bud_skilled.setChecked(false);
        bud_advanced.setChecked(false);
        skilLevel=check.getText().toString();
        check.setChecked(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("stu","on acticity frgmrnt");
        // A left picker, or no place, means the field keeps its old text and coordinates.
        if(resultCode!=RESULT_OK || data==null)
            return;
        // Any result with RESULT_OK is read as a place, since request code 15 is the only one this
        // screen starts.
        Place place = PlaceAutocomplete.getPlace(this, data);
        if(place == null) {
            return;
        }
        Log.d("Tag", "Place: " + place.getAddress() + place.getPhoneNumber());
        LatLng latLng = place.getLatLng();
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        // The address text and both coordinate tags are replaced together, so the field's text and
        // saved position stay in step.
        focusedOne.setText(place.getAddress());
        focusedOne.setTag(R.id.latitude,latitude);
        focusedOne.setTag(R.id.longitude,longitude);
        // Moving focus to comments takes it off the address field; otherwise the field could
        // regain focus and reopen the picker.
        bud_add_comments.requestFocus();

    }

    /**
     * A null response or the literal "error" shows the general error toast and leaves the screen
     * open; otherwise the tag decides, and both known tags set updated and finish.
     */
    @Override
    public void onReponse(String reponse, String tag) {
        progressDialog.dismiss();
        if(reponse!=null && !reponse.equals("error")){
            if(tag.equals("delete_buddy_skill")){
                updated=true;
                finish();
            }else if(tag.equals("update_buddy_skill")){
                Toast.makeText(this,"Skill Updated Successfully!",Toast.LENGTH_SHORT).show();
                updated=true;
                finish();
            }
        }else{
            Toast.makeText(this,R.string.general_error,Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Left empty; the listener is attached only so the interface is met.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
