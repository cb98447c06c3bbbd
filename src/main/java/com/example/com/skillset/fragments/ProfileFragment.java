/*
 * Profile screen that shows the user's name, description, rating and picture and hosts one child
 * fragment at a time in child_fragment_container, chosen by tab buttons. onCreate creates
 * sharedPreferenceData, onCreateView binds the views and shows the tabs for the saved professions,
 * and onViewCreated loads the feed child and requests the rating, so that order is needed.
 * lastclicked and MainActivity.CHILD_TAG record the tab last selected. Professions are added
 * through a multi-choice dialog, and a picture is picked from the gallery and uploaded. The
 * profession update, profile save and picture upload all pass this fragment to DataFetching, so
 * their replies share onReponse.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.com.skillset.MainActivity;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.trius.skillsavvy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile screen showing the user's details and the feed, teacher, student,
 * buddy and friends child tabs.
 * Use the {@link ProfileFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener,DataFetching.OnResponse{
    /**
     * Privacy flags that saveProfile stores locally and sends as allow_requests, allow_recommend
     * and allow_messages; the shown code keeps each at "0".
     */
    String allow_frnd="0",allow_rcmnd="0",allow_msg="0";
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys under which newInstance stores its two strings; onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM2 = "param2";
    /**
     * Tags given to the child fragment placed in child_fragment_container; onClick also copies the
     * matching tag into the static MainActivity.CHILD_TAG, so that field names the tab last tapped
     * here.
     */
    private static final String CHILD_TAG_STUDENT = "student";
    private static final String CHILD_TAG_TEACHER = "teacher";
    private static final String CHILD_TAG_BUDDY = "buddy";
    private static final String CHILD_TAG_FEED = "feed";
    private static final String CHILD_TAG_FRIENDS = "friends";
    private static final String CHILD_TAG_PROFILE_EDIT = "profile_edit";
    /**
     * Key handed to NetworkCalls.getURL to look up the endpoint that saveProfile posts to.
     */
    private static final String PROFILE_URL="profilesettingsURL";
    /**
     * POST field names used by saveProfile; "email" is also the only field that getUserData sends.
     */
    private static final String PROFILE_PARAM1="email";
    private static final String PROFILE_PARAM2="about_me";
    private static final String PROFILE_PARAM3="allow_requests";
    private static final String PROFILE_PARAM4="allow_recommend";
    private static final String PROFILE_PARAM5="allow_messages";
    private static final String PROFILE_PARAM6="profile_pic";
    private String mParam1;
    /**
     * profilepicURI holds the saved picture address when one exists; onViewCreated loads it, and
     * without it the built-in avatar is shown.
     */
    private String mParam2,profilepicURI;
    /**
     * Resource id of the tab button drawn as selected, 0 before any tab is set; onClick compares
     * it with the tapped button to skip re-selecting the same tab and passes it to
     * changeLastClicked to restore the old button.
     */
    private int lastclicked;

    /**
     * Created in onCreate, before onCreateView reads the saved picture and profession from it; the
     * upload methods replace it with a fresh instance.
     */
    private SharedPreferenceData sharedPreferenceData;
    @BindView(R.id.profile_desc) EditText editDesc;
    @BindView(R.id.profile_rating) TextView profile_rating;
    @BindView(R.id.profile_name) TextView profile_name;
    /**
     * Created in onCreateView; uploadProfilePic shows and dismisses it, and onReponse dismisses it
     * on failure replies.
     */
    private ProgressDialog progressDialog;
    private OnFragmentInteractionListener mListener;
    private Unbinder unbinder;
    /**
     * Request code for the gallery pick, matched in onActivityResult; REQUEST_CODE_ASK_PERMISSIONS
     * below is matched in onRequestPermissionsResult instead.
     */
    private static final int RESULT_LOAD_IMG = 1;
    private static final int REQUEST_CODE_ASK_PERMISSIONS=1000;

    /**
     * Badge icons for the professions held; each is made visible together with its tab button.
     */
    @BindView(R.id.profile_buddy)
    ImageView isBuddy;

    @BindView(R.id.profile_student)
    ImageView isStudent;

    @BindView(R.id.profile_teacher)
    ImageView isTeacher;

    /**
     * Tab buttons. A selected tab is drawn with a white background, green icon and colorPrimary
     * text, the others with a colorPrimary background and white icon and text.
     */
    @BindView(R.id.btn_teacher)
    Button teacherButton;

    @BindView(R.id.btn_student)
    Button studentButton;

    @BindView(R.id.btn_feed)
    Button feedButton;

    @BindView(R.id.btn_buddy)
    Button buddyButton;

    @BindView(R.id.btn_friends)
    Button friendsButton;

    /**
     * Opens the skill dialog; hidden once the user holds all three professions.
     */
    @BindView(R.id.btn_addskill)
    Button addskillButton;

    @BindView(R.id.btn_edit_profile)
    Button editProfileButton;

    @BindView(R.id.profilePic_image)
    CircleImageView profile_image;

    /**
     * Visible only in edit mode; its click saves the profile.
     */
    @BindView(R.id.save_profile)
    Button saveButton;

    /**
     * Shown only while no picture is saved, and hidden as soon as a picture is picked.
     */
    @BindView(R.id.upload_profileimg_btn)
    Button upload_profileimg_btn;



    ProgressBar progressBar;



    /**
     * The framework recreates fragments through this no-argument constructor, so any input has to
     * travel in the arguments Bundle, as newInstance does.
     */
    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance with the given arguments.
     */
    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any view work, since onCreateView and onViewCreated read the saved user
        // data from it.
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
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Reads the "profile" argument only for logging; getArguments() must be non-null here, so
        // the fragment has to be created with a Bundle.
        Log.d("got","gothere--"+getArguments().get("profile"));
        progressBar = new ProgressBar(getContext());
        // Indeterminate wait dialog, used while the picture upload task runs.
        progressDialog= new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait..");
        String savedProfilepicURi= sharedPreferenceData.getProfilePic();
        // ButterKnife fills every @BindView field here, so this must run before the first use of
        // upload_profileimg_btn just below.
        unbinder = ButterKnife.bind(this,view);
        // A saved picture hides the upload button and is kept for onViewCreated to load; without
        // one the button offers the first upload.
        if(savedProfilepicURi!=null){
            profilepicURI=savedProfilepicURi;
            upload_profileimg_btn.setVisibility(View.GONE);
        }else{
            upload_profileimg_btn.setVisibility(View.VISIBLE);
        }
        upload_profileimg_btn.setOnClickListener(this);
        // The screen starts read-only: save button hidden, description and picture disabled.
        showNonEditMode();

        feedButton.setOnClickListener(this);
        teacherButton.setOnClickListener(this);
        studentButton.setOnClickListener(this);
        buddyButton.setOnClickListener(this);
        friendsButton.setOnClickListener(this);
        addskillButton.setOnClickListener(this);
        editProfileButton.setOnClickListener(this);

        // Professions are stored as comma-separated codes T, B and S, and each tab and badge is
        // shown only for a code held. For "T,S" the teacher and student tabs appear and buddy
        // keeps its layout visibility. Tokens must match exactly, so "T, S" splits into "T" and "
        // S" and the student tab is not shown.
        String savedProfession =  sharedPreferenceData.getProfession();
        if(savedProfession!=null){
            String[] professionArr= savedProfession.split(",");
            boolean istT=Arrays.asList(professionArr).contains("T");
            boolean isB=Arrays.asList(professionArr).contains("B");
            boolean isS=Arrays.asList(professionArr).contains("S");

            // With all three codes held there is nothing left to add, so the add-skill button is
            // hidden.
            if(istT && isB && isS){
                addskillButton.setVisibility(View.GONE);
                teacherButton.setVisibility(View.VISIBLE);
                buddyButton.setVisibility(View.VISIBLE);
                studentButton.setVisibility(View.VISIBLE);
                isTeacher.setVisibility(View.VISIBLE);
                isBuddy.setVisibility(View.VISIBLE);
                isStudent.setVisibility(View.VISIBLE);

            }else{
                if(istT){
                    teacherButton.setVisibility(View.VISIBLE);
                    isTeacher.setVisibility(View.VISIBLE);
                }
                if(isB){
                    buddyButton.setVisibility(View.VISIBLE);
                    isBuddy.setVisibility(View.VISIBLE);
                }
                if(isS){
                    studentButton.setVisibility(View.VISIBLE);
                    isStudent.setVisibility(View.VISIBLE);
                }

            }
        }
        return view;
    }

    /**
     * Turns on editing: save button shown, description and picture enabled with click listeners,
     * and the text box given its bordered background. isAdded prevents the getResources call when
     * the fragment is no longer attached, where it would throw.
     */
    private void showEditMode(){
        if(isAdded()){
         saveButton.setVisibility(View.VISIBLE);
         editDesc.setEnabled(true);
         profile_image.setEnabled(true);
         saveButton.setOnClickListener(this);
         profile_image.setOnClickListener(this);
         editDesc.setBackground(getResources().getDrawable(R.drawable.rectangle_fortext));
         }
    }
    /**
     * Reverse of showEditMode; a disabled picture ignores taps, so the gallery opens from the
     * picture only while editing, though its click listener stays set.
     */
    private void showNonEditMode(){
        if(isAdded()){
            saveButton.setVisibility(View.GONE);
            profile_image.setEnabled(false);
            editDesc.setBackground(null);
            editDesc.setEnabled(false);
        }

    }

    /**
     * Forwards to the host listener only when one is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The feed child is added here, so it is placed each time the view is created; lastclicked
        // is then set to the feed button, so later taps treat feed as the selected tab.
        HomeFragment personFragment = new HomeFragment();
        // A saved address is loaded with the avatar as placeholder while it downloads; without one
        // the avatar itself is shown.
        if(profilepicURI!=null)
            Glide.with(getContext()).load(Uri.parse(profilepicURI)).dontAnimate().placeholder(R.drawable.user_avatar).into(profile_image);
        else
            Glide.with(getContext()).load(R.drawable.user_avatar).into(profile_image);
        profile_name.setText(sharedPreferenceData.getUserName());
        Log.d("in profile","get"+profile_name.getText().toString());
        sharedPreferenceData.getAllowRequets();
        sharedPreferenceData.getAllowRecommendations();
        sharedPreferenceData.getAllowMessages();
        // Both a null value and the literal text "null" leave the description empty.
        String about = sharedPreferenceData.getAboutMe();
        if(about!=null && !about.equals("null"))
            editDesc.setText(about);

        // commit only schedules the replacement; the child is added after this method returns.
        getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container, personFragment,CHILD_TAG_FEED).commit();
        lastclicked= R.id.btn_feed;
        // Draws the feed tab as selected; changeLastClicked restores the plain look when another
        // tab is chosen.
        feedButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        feedButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.feed_green_sm, 0, 0);
        feedButton.setTextColor(getResources().getColor(R.color.colorPrimary));

        // Requests the average rating, which fills profile_rating when the reply arrives.
        getUserData();
    }

    /**
     * Posts the user's email to the settings endpoint and shows data.avg from the reply as the
     * rating. The callback is its own listener, so this reply never reaches onReponse. A reply of
     * "error" is ignored, any other non-JSON reply such as "network_error" ends in the caught
     * JSONException, and a status of false leaves the rating unchanged.
     */
    private void getUserData(){
        NetworkCalls networkCalls = NetworkCalls.getInstance();
        Map<String,String> map = new HashMap<>();
        map.put(PROFILE_PARAM1,sharedPreferenceData.getEmailID());
        String url =  networkCalls.getURL("getSettingsURL");
        DataFetching dataFetching = new DataFetching(new DataFetching.OnResponse() {
            @Override
            public void onReponse(String response,String tag) {
                if(!response.equals("error")){
                    // The reply can arrive after the fragment has left its activity; isAdded keeps
                    // it from touching views then.
                    if(isAdded()){
                        JSONObject resObj= null;
                        try {
                            resObj = new JSONObject(response);
                            if(resObj.getBoolean("status")){
                                JSONObject dataObj =  resObj.getJSONObject("data");
                                String avg = dataObj.getString("avg");
                                profile_rating.setText(avg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        },sharedPreferenceData);
        // The tag "getUserDATa" is passed to the callback, which does not read it.
        dataFetching.postCalls(url,map,"getUserDATa");


    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the bound view fields must not be used after
        // this.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        // Each tab case follows one pattern: set MainActivity.CHILD_TAG, then if lastclicked is 0
        // just show the new child, if it equals this button do nothing more, otherwise restore the
        // old button first. With feed selected and teacher tapped, feed is redrawn in
        // colorPrimary, a TeacherFragment replaces the child, and lastclicked becomes btn_teacher.
        // CHILD_TAG is set even when the tab is already selected.
        switch (v.getId()) {

            case R.id.btn_student:
                MainActivity.CHILD_TAG=CHILD_TAG_STUDENT;
                if(lastclicked==0)
                {
                    StudentFragment studentFragment = new StudentFragment();
                    getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container, studentFragment,CHILD_TAG_STUDENT).commit();

                    lastclicked= v.getId();
                    studentButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    studentButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.green_student_sm, 0, 0);
                    studentButton.setTextColor(getResources().getColor(R.color.colorPrimary));

                }else if(lastclicked==v.getId())
                    break;
                else{
                    changeLastClicked(lastclicked);
                    StudentFragment studentFragment = new StudentFragment();
                    getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container, studentFragment,CHILD_TAG_STUDENT).commit();

                    lastclicked= v.getId();
                    studentButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    studentButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.green_student_sm, 0, 0);
                    studentButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                break;
            case R.id.btn_teacher:
                MainActivity.CHILD_TAG=CHILD_TAG_TEACHER;
                if(lastclicked==0){
                    TeacherFragment teacherFragment = new TeacherFragment(2);
                    getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container, teacherFragment,CHILD_TAG_TEACHER).commit();

                    lastclicked= v.getId();
                    teacherButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    teacherButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.green_teacher_sm, 0, 0);
                    teacherButton.setTextColor(getResources().getColor(R.color.colorPrimary));

                }else if(lastclicked==v.getId())
                    break;
                else{
                    changeLastClicked(lastclicked);
                    TeacherFragment teacherFragment = new TeacherFragment(2);
                    getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container, teacherFragment,CHILD_TAG_TEACHER).commit();

                    lastclicked= v.getId();
                    teacherButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    teacherButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.green_teacher_sm, 0, 0);
                    teacherButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                break;
            case R.id.btn_feed:
                MainActivity.CHILD_TAG=CHILD_TAG_FEED;
                if(lastclicked==0){
                    HomeFragment personFragment = new HomeFragment();
                    getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container, personFragment,CHILD_TAG_FEED).commit();
                    lastclicked=  v.getId();

                    feedButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    feedButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.feed_green_sm, 0, 0);
                    feedButton.setTextColor(getResources().getColor(R.color.colorPrimary));

                }else if(lastclicked==v.getId())
                    break;
                else{
                    changeLastClicked(lastclicked);
                    HomeFragment personFragment = new HomeFragment();
                    getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container, personFragment,CHILD_TAG_FEED).commit();
                    lastclicked=  v.getId();

                    feedButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    feedButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.feed_green_sm, 0, 0);
                    feedButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                break;
            case R.id.btn_buddy:
                MainActivity.CHILD_TAG=CHILD_TAG_BUDDY;
                // cancelAll runs before the lastclicked check, so it happens even when buddy is
                // already the selected tab.
                NetworkCalls.getInstance().cancelAll();
                if(lastclicked==0){
                    BuddyFragment buddyFragment = new BuddyFragment();
                    getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container,buddyFragment,CHILD_TAG_BUDDY).commit();
                    lastclicked=  v.getId();
                    buddyButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    buddyButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.green_buddy_sm, 0, 0);
                    buddyButton.setTextColor(getResources().getColor(R.color.colorPrimary));

                }else if(lastclicked==v.getId())
                    break;
                else{
                    changeLastClicked(lastclicked);
                    BuddyFragment buddyFragment = new BuddyFragment();
                    getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container,buddyFragment,CHILD_TAG_BUDDY).commit();
                    lastclicked=  v.getId();
                    buddyButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    buddyButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.green_buddy_sm, 0, 0);
                    buddyButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                break;
            case R.id.btn_friends:
                MainActivity.CHILD_TAG=CHILD_TAG_FRIENDS;
                if(lastclicked==0)
                {
                    FriendsFragment friendsFragment= new FriendsFragment();
                    getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container, friendsFragment,CHILD_TAG_FRIENDS).commit();
                    lastclicked=  v.getId();
                    friendsButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    friendsButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.friends_green_sm, 0, 0);
                    friendsButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                else if(lastclicked==v.getId())
                    break;
                else{
                    changeLastClicked(lastclicked);
                    FriendsFragment friendsFragment= new FriendsFragment();
                    getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container, friendsFragment,CHILD_TAG_FRIENDS).commit();
                    lastclicked=  v.getId();
                    friendsButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    friendsButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.friends_green_sm, 0, 0);
                    friendsButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                break;
            case R.id.btn_addskill:
                // The dialog opens unless add-skill is the recorded tab; lastclicked is not
                // changed here, so the current tab stays highlighted.
                if(lastclicked==0 || lastclicked!=v.getId())
                    showDialogToSelectSkill();
                break;
            case R.id.btn_edit_profile:
                // The host must be MainActivity; with any other activity this cast throws.
                MainActivity mainActivity = (MainActivity)getActivity();
                mainActivity.loadEditProfile();
                break;
            case R.id.save_profile:
                // Saving clears the first-login flag, locks the fields again, then sends the
                // profile.
                sharedPreferenceData.setfirstLogin(false);
                showNonEditMode();
                saveProfile();
                break;
            // The upload button and, while editing, the picture both go through the same
            // permission check before the gallery opens.
            case R.id.upload_profileimg_btn:
                checkPermissions();
                break;
            case R.id.profilePic_image:

                checkPermissions();
                 break;

        }
    }

    /**
     * With write-storage permission already granted, the gallery picker opens at once. Otherwise,
     * when the system reports that no rationale is expected (as on the first request or after the
     * user chose not to be asked again), an OK/Cancel dialog explains first and OK makes the
     * request; when a rationale is expected the request is made straight away. The answer arrives
     * in onRequestPermissionsResult with REQUEST_CODE_ASK_PERMISSIONS.
     */
    private void checkPermissions(){
        int permissionCheck = ContextCompat.checkSelfPermission(getContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if( permissionCheck!= PackageManager.PERMISSION_GRANTED){
            if(!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showMessageOKCancel("You need to allow access to Gallery",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                    requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_CODE_ASK_PERMISSIONS);
                            }
                        });
                return;    }

            requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_CODE_ASK_PERMISSIONS);

            return;
        }
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Started from the host activity, so the pick result is delivered with RESULT_LOAD_IMG to
        // the activity's onActivityResult.
        getActivity().startActivityForResult(photoPickerIntent, RESULT_LOAD_IMG);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    getActivity().startActivityForResult(photoPickerIntent, RESULT_LOAD_IMG);
                } else {
                    // Permission Denied
                    Toast.makeText(getContext(), "Gallery Access Denied", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Cancel has no listener, so it just closes the dialog and no permission request is made.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Draws the given button in its unselected look: colorPrimary background, white icon and white
     * text. An id without a case, such as 0, changes nothing. onClick calls it with the old
     * lastclicked before drawing the new tab as selected.
     */
    private void changeLastClicked(int id){
        switch (id){
            case R.id.btn_teacher:
                teacherButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                teacherButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.white_teacher_sm, 0, 0);
                teacherButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_addskill:
                addskillButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                addskillButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.white_plus, 0, 0);
                addskillButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_student:
                studentButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                studentButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.white_student_sm, 0, 0);
                studentButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_feed:
                feedButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                feedButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.feed_white_sm, 0, 0);
                feedButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_buddy:
                buddyButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                buddyButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.white_buddy_sm, 0, 0);
                buddyButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_friends:
                friendsButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                friendsButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.friends_white_sm, 0, 0);
                friendsButton.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Offers only the professions not yet held: all three when none is saved, otherwise those
     * whose code is missing. When all are held the list is empty and no dialog appears.
     * selectedItems follows each check and uncheck, and OK turns the choice into codes added to
     * the saved string, which is sent by updateToServer and stored locally.
     */
    private void showDialogToSelectSkill(){
        String savedPRof = sharedPreferenceData.getProfession();
        final ArrayList<String> dialogList = new ArrayList<>();
        Log.d("profile","profess--"+savedPRof);
        if(savedPRof==null){
            dialogList.add("Teacher");
            dialogList.add("Student");
            dialogList.add("Buddy");
        }else{
            String[] professionArr= savedPRof.split(",");
            boolean istT=Arrays.asList(professionArr).contains("T");
            boolean isB=Arrays.asList(professionArr).contains("B");
            boolean isS=Arrays.asList(professionArr).contains("S");
            if(!istT) dialogList.add("Teacher");
            if(!isS) dialogList.add("Student");
            if(!isB) dialogList.add("Buddy");
        }

        // items keeps the order of dialogList, so the index which given to the listener maps
        // straight back to dialogList.get(which).
        final CharSequence[] items = dialogList.toArray(new CharSequence[dialogList.size()]);
        final ArrayList selectedItems=new ArrayList();
        if(items.length>0){
        new android.app.AlertDialog.Builder(getContext())
                .setTitle("Select New Skill")
                .setMultiChoiceItems(items, null,new DialogInterface.OnMultiChoiceClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which,boolean isChecked) {
                        if (isChecked) {
                            // If the user checked the item, add it to the selected items
                            selectedItems.add(dialogList.get(which));
                        } else if (selectedItems.contains(dialogList.get(which))) {
                            // Else, if the item is already in the array, remove it
                            selectedItems.remove(dialogList.get(which));
                        }
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("items selected", "items--" + selectedItems.toString());
                        boolean isTeacher = selectedItems.contains("Teacher");
                        boolean isStudent = selectedItems.contains("Student");
                        boolean isBuddy = selectedItems.contains("Buddy");

                        // Worked through for a saved "S" with Teacher and Buddy ticked: oProfs
                        // becomes "T", then ",T" because a profession is saved, then ",T,B", and
                        // the saved string is prefixed to give "S,T,B". With nothing saved and
                        // Teacher and Student ticked it becomes "T", then "T,S", with an empty
                        // prefix.
                        String oProfs = "";
                        if (isTeacher) {
                            teacherButton.setVisibility(View.VISIBLE);
                            oProfs = oProfs + "T";
                            if(savedPRof==null)
                                oProfs =""+oProfs;
                            else
                                oProfs =""+",T";

                            ProfileFragment.this.isTeacher.setVisibility(View.VISIBLE);
                        }
                        if (isBuddy) {
                            buddyButton.setVisibility(View.VISIBLE);
                            oProfs = oProfs + ","+"B";
                            ProfileFragment.this.isBuddy.setVisibility(View.VISIBLE);
                        }
                        if (isStudent) {
                            studentButton.setVisibility(View.VISIBLE);
                            oProfs = oProfs + ","+"S";
                            ProfileFragment.this.isStudent.setVisibility(View.VISIBLE);
                        }
                        oProfs = (savedPRof == null ? "" : savedPRof) + oProfs;
                        Log.d("prof","profes"+savedPRof);
                        Log.d("prof","oProfs"+oProfs);
                        // update to the server
                        updateToServer(oProfs);

                        // contains tests characters anywhere in the string, so a combined string
                        // holding T, B and S hides the add-skill button.
                        if(oProfs.contains("T") && oProfs.contains("B") && oProfs.contains("S")){
                            addskillButton.setVisibility(View.GONE);
                        }
                        // Stored locally right after the request is started, without waiting for
                        // its reply.
                        sharedPreferenceData.setProfession(oProfs);
                        // When every offered item was ticked there is nothing left to add; with
                        // two offered and two ticked, the button is hidden.
                        if(items.length==selectedItems.size())
                            addskillButton.setVisibility(View.GONE);

                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
        }
    }

    /**
     * Posts the email and the full comma-separated profession string; the reply comes back to
     * onReponse with the tag update_profession.
     */
    private void updateToServer(String profession){
        NetworkCalls instance = NetworkCalls.getInstance();
        String url = instance.getURL("updateProfessionURL");
        DataFetching datafetching = new DataFetching(this,sharedPreferenceData);
        Map<String,String> postData = new HashMap<>();
        postData.put("email",sharedPreferenceData.getEmailID());
        postData.put("profession",profession);
        datafetching.postCalls(url,postData,"update_profession");
    }

    /**
     * Stores the description and the three allow flags locally first, then posts email,
     * description, flags and the saved picture address (empty text when none) to the endpoint
     * found under PROFILE_URL. The reply goes to onReponse.
     */
    private void saveProfile(){
        NetworkCalls netcall = NetworkCalls.getInstance();
        String url = netcall.getURL(PROFILE_URL);
        Map<String,String> profile_data = new HashMap<>();
        sharedPreferenceData.setAboutMe(editDesc.getText().toString());
        sharedPreferenceData.setAllowRequets(allow_frnd);
        sharedPreferenceData.setAllowRecommendations(allow_rcmnd);
        sharedPreferenceData.setAllowMessages(allow_msg);
        profile_data.put(PROFILE_PARAM1,sharedPreferenceData.getEmailID());
        profile_data.put(PROFILE_PARAM2,editDesc.getText().toString());
        profile_data.put(PROFILE_PARAM3,allow_frnd);
        profile_data.put(PROFILE_PARAM4,allow_rcmnd);
        profile_data.put(PROFILE_PARAM5,allow_msg);
        String savedProfilepic = sharedPreferenceData.getProfilePic();
        profile_data.put(PROFILE_PARAM6,(savedProfilepic==null?"":savedProfilepic));
        DataFetching dataFetching = new DataFetching(this,sharedPreferenceData);
        dataFetching.postCalls(url,profile_data,"profile_settings_update");
    }

    /**
     * Shared reply handler for the profession update, the profile save and the picture upload.
     * requestTag is not consulted, so any successful reply carrying "picurl" updates the saved and
     * shown picture. Every reply, failed or not, ends in non-edit mode while the fragment is added.
     */
    @Override
    public void onReponse(String response,String requestTag) {
        String picURL ="";
        Log.d("fragment","res---"+response);
        // Two failure replies are recognised, each with its own toast and a dismissal of the wait
        // dialog; any other text is parsed as JSON.
        if(!(response.equals("error")) && !response.equals("network_error")){
            JSONObject resObj = null;
            try {
                resObj = new JSONObject(response);
                // Only the presence of "picurl" is tested; no status field is read, so a reply
                // without it changes nothing.
                if(resObj.has("picurl")){
                    picURL = resObj.getString("picurl");
                    sharedPreferenceData.setProfilePic(picURL);
                    // The returned URL becomes the saved picture and is loaded at once, while the
                    // fragment is added.
                    if(isAdded()) {
                        profile_image.setVisibility(View.VISIBLE);
                        Glide.with(getContext()).load(Uri.parse(picURL)).dontAnimate().into(profile_image);
                    }

                }
            } catch (JSONException e) {
                // A reply that is not valid JSON is logged here and then reaches the non-edit step
                // below.
                e.printStackTrace();
            }
        }else if(response.equals("network_error")){
            if(isAdded()) {
                Toast.makeText(getContext(),R.string.err_network,Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        }else{
            if(isAdded()) {
                Toast.makeText(getContext(),R.string.general_error,Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        }
        if(isAdded())
            showNonEditMode();
    }

    /**
     * Handles the gallery result: on success the picked image is located, scaled and uploaded. A
     * cancelled pick, a missing Intent or any other request code shows the "not picked" toast. Any
     * exception along the way, such as a null cursor from the query, is caught and shown as a
     * general error toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("fragment on ","on activity result");
        try {
            // When an Image is picked
            if (requestCode == RESULT_LOAD_IMG && resultCode == Activity.RESULT_OK
                    && null != data) {
                // Get the Image from data

                upload_profileimg_btn.setVisibility(View.GONE);
                // Content Uri of the picked image; Glide loads from this Uri rather than from a
                // file path.
                Uri selectedImage = data.getData();
                String[] filePathColumn = { MediaStore.Images.Media.DATA };

                // Get the cursor
                Cursor cursor = getActivity().getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                // Move to first row
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // The upload reads the picked image itself, so a provider that gives no file path,
                // or no row, is passed over.
                if (columnIndex >= 0 && !cursor.isAfterLast())
                    cursor.getString(columnIndex);
                // The cursor is closed before the image load starts; that load needs only the Uri.
                cursor.close();

                // Glide decodes the picked image, downsamples it to fit within 400 by 400 pixels
                // and encodes it as PNG bytes; PNG is lossless, so the 80 quality value has no
                // effect. Disk and memory caches are both skipped, so every pick is read fresh.
                // When the bytes are ready, uploadWithArr sends them; on failure nothing is
                // uploaded and no message is shown.
                Glide.with(getContext())
                        .load(selectedImage)
                        .asBitmap()
                        .toBytes(Bitmap.CompressFormat.PNG,80)
                        .atMost()
                        .override(400,400)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(new SimpleTarget<byte[]>() {
                            @Override
                            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                                uploadWithArr(resource);
                            }

                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                            }
                        });
            } else {
                Toast.makeText(getContext(), "You have not picked a profile picture",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Compresses the bitmap to PNG in memory and returns it as Base64 text; the 50 quality value
     * is ignored for PNG. The whole encoded text is written to the log.
     */
    public  String getStringImage(Bitmap bitmap){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,50,stream);
        byte[] byte_arr = stream.toByteArray();
        String encoded = Base64.encodeToString(byte_arr,Base64.DEFAULT);
        Log.d("profile","encoded--"+encoded);
        return encoded;
    }

    /**
     * Same request as uploadWithArr but takes text that is already encoded. It replaces
     * sharedPreferenceData with a fresh instance before reading the email, and the reply reaches
     * onReponse, which reads picurl.
     */
    public void uploadImage(final String imgData){
        NetworkCalls instance = NetworkCalls.getInstance();
        String url = instance.getURL("uploadURL");
        Map<String,String> postData = new HashMap<>();
        sharedPreferenceData = new SharedPreferenceData(getContext());
        postData.put("email",sharedPreferenceData.getEmailID());
        postData.put("table","UserSettings");
        postData.put("image",imgData);
        DataFetching dataFetching = new DataFetching(this,sharedPreferenceData);
        dataFetching.postCalls(url,postData,"profile_upload");
    }

    /**
     * Sends the image bytes as Base64 text. Base64.DEFAULT puts line breaks into the text. The
     * reply is handled by onReponse with tag "profile_upload".
     */
    public void uploadWithArr(byte[] arr){
        NetworkCalls instance = NetworkCalls.getInstance();
        String url = instance.getURL("uploadURL");
        Map<String,String> postData = new HashMap<>();
        // Reassigns the shared field, so later readers of sharedPreferenceData use this new
        // instance.
        sharedPreferenceData = new SharedPreferenceData(getContext());
        // Output grows to four characters per three input bytes: 300 bytes become 400 characters,
        // plus the line breaks.
        String iStrData = Base64.encodeToString(arr,Base64.DEFAULT);
        postData.put("email",sharedPreferenceData.getEmailID());
        postData.put("table","UserSettings");
        postData.put("image",iStrData);
        DataFetching dataFetching = new DataFetching(this,sharedPreferenceData);
        dataFetching.postCalls(url,postData,"profile_upload");
    }

    /**
     * Callback for interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Shows the wait dialog before the background step and dismisses it after. The background step
     * expects a file path as the first string and an image address as the second; fewer than two
     * strings throw an index error. The address is loaded through Glide at up to 200 by 200 pixels
     * as PNG bytes and passed to uploadWithArr, whose reply reaches onReponse.
     */
    private class uploadProfilePic extends AsyncTask<String,Void,Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so the dialog can be
            // shown here.
            progressDialog.show();
        }


        @Override
        protected Void doInBackground(String... strings) {

            String filePath = strings[0];
            String imgUri = strings[1];
            Glide.with(getContext())
                    .load(imgUri)
                    .asBitmap()
                    .toBytes(Bitmap.CompressFormat.PNG,80)
                    .atMost()
                    .override(200,200)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(new SimpleTarget<byte[]>() {
                        @Override
                        public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                            uploadWithArr(resource);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                        }
                    });

            BitmapFactory.decodeFile(filePath);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread once doInBackground has returned.
            progressDialog.dismiss();
        }
    }

}
