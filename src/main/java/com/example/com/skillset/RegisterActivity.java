/*
 * Drives a sign-up screen: it collects name, email, password, gender and one or more roles, checks
 * them, and posts them as form fields to a registration endpoint with Volley. Field rules for the
 * email pattern, a six-character password minimum and a matching confirmation are registered in
 * onCreate and checked by validate when the register button is pressed. checkboxValidations then
 * demands one gender and at least one role. Checkbox clicks keep the gender string and the roles
 * list in step with the screen, and register reads both. On a positive reply, goToMain stores the
 * returned user and settings data in preferences and opens the main screen.
 */
package com.example.com.skillset;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.trius.skillsavvy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {
    private final String TAG = RegisterActivity.class.getSimpleName();
    private SharedPreferenceData sharedPreferenceData;
    /**
     * Stays null until a gender box is clicked on. Unticking a box leaves it unchanged, so the
     * checkbox state, not this value, shows whether a gender is currently chosen.
     */
    private String gender;
    /**
     * Reused on every press of register; each press writes all seven keys again, so no value from
     * an earlier attempt is carried over.
     */
    Map<String, String> params = new HashMap<>();
    ProgressDialog progressDialog;
    AwesomeValidation mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
    //Selected roles from the checkboxes
    private List<String> roles = new ArrayList<String>();
    @BindView(R.id.registerContainer)
    ScrollView registerContainer;
    @BindView(R.id.checkbox_male)
    CheckBox checkBoxMale;
    @BindView(R.id.checkbox_female)
    CheckBox checkBoxFemale;
    @BindView(R.id.checkbox_teacher)
    CheckBox checkBoxTeacher;
    @BindView(R.id.checkbox_student)
    CheckBox checkBoxStudent;
    @BindView(R.id.checkbox_buddy)
    CheckBox checkBoxBuddy;
    @BindView(R.id.username)
    EditText userName;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.confirmpassword)
    EditText confirmpassword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPreferenceData = new SharedPreferenceData(this);
        setContentView(R.layout.activity_register);
        // Must follow setContentView: binding looks up the @BindView ids in the inflated layout,
        // and before it every bound field is null.
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);

        mAwesomeValidation.addValidation(this, R.id.email, Patterns.EMAIL_ADDRESS, R.string.err_email);
        // The regex accepts any single-line text of six or more characters, for example "abc123"
        // passes and "abc12" fails.
        mAwesomeValidation.addValidation(this, R.id.password, "^.{6,}$", R.string.err_password);
        // This rule compares the confirmation field's text with the password field's text instead
        // of matching a pattern.
        mAwesomeValidation.addValidation(this, R.id.confirmpassword, R.id.password, R.string.err_confrmpassword);

    }

    //Method called when link to login is clicked
    @OnClick(R.id.btnLinkToLoginScreen)
    public void goToLogin() {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
        // Finishing here takes this screen off the back stack, so pressing back on the login
        // screen does not return to it.
        finish();
    }

    //Method called when register button is clicked
    @OnClick(R.id.btnRegister)
    public void register() {
        //Set up progress dialog for creating account
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Creating Account...");
        //Log Statements
        Log.d(TAG, roles.toString());
        Log.d(TAG, "genderr::::" + gender);
        //Add all parameters to be passed to register url
        params.put("name", userName.getText().toString());
        params.put("email", email.getText().toString());
        params.put("password", password.getText().toString());
        params.put("confirmpassword", confirmpassword.getText().toString());
        // May be null if no gender box has been clicked on; the checkbox check below stops the
        // request in that case, because no gender box is ticked.
        params.put("gender", gender);
        // Joined in the order the boxes were ticked, for example ticking teacher and then buddy
        // gives "T,B".
        String str = TextUtils.join(",", roles);
        params.put("profession", str);//Roles joined with commas
        params.put("notify_id", sharedPreferenceData.getFirebaseRegid());
        Log.d(TAG, "roles in string" + str);
        //Check all edittext validated or not
        if (mAwesomeValidation.validate()) {
            //if validated then check is profession is selected or not
            if (checkboxValidations()) {
                //call the register Api
                NetworkCalls networkCalls = NetworkCalls.getInstance();
                String url = networkCalls.getURL("registerURL");
                Log.d(TAG, "URL" + url);
                //Check for internet connection
                if (networkCalls.isConnected()) {
                    // Shown only once a request is really about to be queued; every reply path
                    // below hides it again.
                    progressDialog.show();
                    StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                            url, new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            Log.d( TAG, "responseeeee" + response.toString());

                            try {
                                // The body is parsed here and again in goToMain. A body that is
                                // not JSON, or has no "status", lands in the catch and shows the
                                // general error.
                                if (new JSONObject(response).getBoolean("status")) {
                                    goToMain(RegisterActivity.this, sharedPreferenceData, response);
                                    finish();
                                } else {
                                    // A rejection is expected to carry data.username as an array
                                    // of messages. Only the first is read, and a toast appears
                                    // only when it contains "already", so any other rejection
                                    // message shows nothing. A missing path throws and shows the
                                    // general error.
                                    String error = new JSONObject(response).getJSONObject("data").getJSONArray("username").getString(0);
                                    if (error.contains("already")) {
                                        showToastMsg("User already exists!");
                                    }
                                }
                            } catch (JSONException e) {

                                e.printStackTrace();
                                showToastMsg(getString(R.string.general_error));
                            }
                            //hide the progress
                            progressDialog.hide();

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            //hide the progress
                            progressDialog.hide();
                            // Network and HTTP failures only hide the dialog and log the message;
                            // the user sees no text.
                            VolleyLog.d(TAG, "Error: " + error.getMessage());
                        }

                    }) {

                        @Override
                        protected Map<String, String> getParams() {
                            // Posting parameters to register url; only keys are logged to keep the password out of logs
                            Log.d( TAG, "paramssss"+params.keySet().toString() );
                            // Volley calls this while building the POST body and form-encodes the
                            // map as it stands at that moment.
                            return params;
                        }

                    };
                    int socketTimeout = 0;
                    // Arguments are timeout in ms, max retries and backoff multiplier. After a
                    // failed first attempt the timeout grows to 0 + 0 × 1.0 = 0, so the single
                    // retry uses the same zero timeout.
                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1,
                            1.0f);

                    jsonObjReq.setRetryPolicy(policy);
                    networkCalls.addToRequestQueue(jsonObjReq,
                            "json_obj_req");
                } else {
                    // Without a connection nothing is queued, and params keeps its values until
                    // the next press rewrites them.
                    progressDialog.hide();
                    //hide keyboard and show snack bar
                    hideKeyboard();
                    showSnackBar();
                }
            } else {
                //Display toast - Profession is required
                showToastMsg(getString(R.string.err_checkbox));
            }
        }
    }

    /**
     * Parsing the JSON for account when registered successfully; LoginActivity uses it for a
     * successful login too.
     */
    static void goToMain(AppCompatActivity activity, SharedPreferenceData sharedPreferenceData, String jsonString){
        // Does nothing unless status is true. It then marks the login, copies the user and
        // settings fields when present, and starts MainActivity. A missing key throws
        // JSONException, which is only printed: setLogin(true) and any setters before the failing
        // read have already run, but MainActivity is not started. For example, a complete user
        // block with a settings block lacking about_me stores the user data and stays on the
        // current screen.
        JSONObject jobj =null;
        try {
            jobj = new JSONObject( jsonString );
            if(jobj.getBoolean( "status" )){
                sharedPreferenceData.setLogin( true );
                JSONObject jobjSession =jobj.getJSONObject( "data" );
                //For storing user related data
                if(!jobjSession.isNull( "user" )){
                    // All four values are read before anything is stored, so a missing key here
                    // leaves the stored user fields untouched.
                    JSONObject jobsession = jobjSession.getJSONObject( "user" );
                    String email = jobsession.getString( "email" );
                    String name = jobsession.getString( "name" );
                    String professions = jobsession.getString( "profession" );
                    String auth_key = jobsession.getString( "auth_key" );
                    //storing the data in preferences
                    sharedPreferenceData.setEmailId( email );
                    sharedPreferenceData.setUserName( name );
                    sharedPreferenceData.setProfession( professions );
                    sharedPreferenceData.setAuthKey( auth_key );
                    sharedPreferenceData.setLogin( true );

                }
                //For storing settings data
                if(!jobjSession.isNull( "usersettings" )) {
                    JSONObject jobusersettings = jobjSession.getJSONObject("usersettings");
                    String about_me = jobusersettings.getString("about_me");
                    String allow_requests = jobusersettings.getString("allow_requests");
                    String allow_recommend = jobusersettings.getString("allow_recommend");
                    String allow_messages = jobusersettings.getString("allow_messages");
                    String profile_pic = jobusersettings.getString("profile_pic");

                    //storing the data in preferences

                    sharedPreferenceData.setAboutMe(about_me);
                    sharedPreferenceData.setAllowMessages(allow_messages);
                    sharedPreferenceData.setAllowRecommendations(allow_recommend);
                    sharedPreferenceData.setAllowRequets(allow_requests);
                    sharedPreferenceData.setProfilePic(profile_pic);
                }
                Intent intent = new Intent(activity,MainActivity.class);
                // The extra is always true on this path, whether it comes from registration or
                // login.
                intent.putExtra( "remember_me",true );
                activity.startActivity( intent );
                activity.finish();


            }

        } catch (JSONException e) {e.printStackTrace();}

    }

    public void hideKeyboard() {
        // getCurrentFocus returns null when no view has focus, and then there is no keyboard to
        // hide.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //Check for the checkboxes
    public boolean checkboxValidations() {
        // Reads the boxes themselves, not gender or roles: female plus student passes, while
        // female alone or student alone fails.
        boolean isValid = false;
        if (checkBoxMale.isChecked() || checkBoxFemale.isChecked()) {
            if (checkBoxBuddy.isChecked() || checkBoxStudent.isChecked()
                    || checkBoxTeacher.isChecked()) {
                isValid = true;
            }
        }
        return isValid;
    }

    public void showcaptcha(View v) {

    }

    /**
     * On checking the checkbox below methos is called and the value of checkbox is retreived.
     */
    public void onCheckboxClicked(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();

        // Check which checkbox was clicked
        switch (view.getId()) {
            // Ticking one gender box unticks the other from code, so the pair acts like a single
            // choice. That programmatic change does not run this handler, so gender keeps the last
            // value clicked.
            case R.id.checkbox_male:
                if (checked) {
                    Log.d(TAG, "checked male");
                    gender = "M";
                    checkBoxFemale.setChecked(false);

                }

                break;
            case R.id.checkbox_female:
                if (checked) {
                    gender = "F";
                    checkBoxMale.setChecked(false);
                    Log.d(TAG, "checked female" + gender);
                }

                break;
            case R.id.checkbox_teacher:
                // Adding on tick and removing on untick keep roles matching the ticked boxes;
                // remove(Object) deletes only the first "T" it finds.
                if (checked)
                    roles.add("T");
                else
                    roles.remove("T");
                break;

            case R.id.checkbox_student:
                if (checked)
                    roles.add("S");
                else
                    roles.remove("S");
                break;

            case R.id.checkbox_buddy:
                if (checked)
                    roles.add("B");
                else
                    roles.remove("B");
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity.
        progressDialog.dismiss();
    }

    private void showToastMsg(String msg){
        // Toasts use the base context rather than the activity, so a reply that arrives late can
        // still show one.
        Toast.makeText( getBaseContext(),msg ,Toast.LENGTH_SHORT ).show();
    }
    private void showSnackBar(){
        // The snackbar is anchored to the scroll container, which must already be bound.
        Snackbar.make( registerContainer,getString( R.string.noconnection ), Snackbar.LENGTH_LONG ).show();
    }
}
