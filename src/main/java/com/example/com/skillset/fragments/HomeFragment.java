/*
 * Shows a feed of posts from the server, lets the user write a new post and shares a post's
 * picture with other apps. onViewCreated fills the header from stored preferences, sets up the
 * list and calls getFeeds, whose reply fills feedArrList for the adapter. postFeed collects the
 * form into feedParams; depending on location, the request is sent at once, after the user answers
 * a settings dialog (onClickDialog, then onResume), or after the geocoding service answers
 * AddressResultReceiver. The server's answer comes back in onReponse. Sharing runs from
 * onFeedShare through a permission check and checkFileExists, either to a stored file or to a
 * Downloadmg download, and ends in shareOrSave; sharedFeed and shareString carry the choice across
 * these steps.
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
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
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

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.com.skillset.CommentsActivity;
import com.example.com.skillset.app.Config;
import com.example.com.skillset.app.FeedRecycleAdapter;
import com.example.com.skillset.data.Feed;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.example.com.skillset.networkUtils.TrackLocation;
import com.example.com.skillset.service.GeocodeAddressIntentService;
import com.example.com.skillset.util.FileUtils;
import com.example.com.skillset.util.ProgressBarHandler;
import com.example.com.skillset.util.StringRequestAuthListener;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.trius.skillsavvy.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click handler for its own views, as the feed adapter's click and share handler, as the
 * receiver of DataFetching replies and as the receiver of TrackLocation's settings-dialog answer.
 */
public class HomeFragment extends Fragment implements View.OnClickListener,FeedRecycleAdapter.FeedOnClickHandler,DataFetching.OnResponse,TrackLocation.DialogClickHandler {



/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int RESULT_LOAD_IMG_PROFILE = 1;
    /**
     * Request code for the gallery pick; onActivityResult acts on a result only when it carries
     * this code and RESULT_OK.
     */
    private static int RESULT_LOAD_IMG_HOME=2;
    private Unbinder unbinder;
    /**
     * Permission request codes: 101 leads to the gallery pick, 102 to sharing a post's picture;
     * onRequestPermissionsResult dispatches on them.
     */
    final private static int REQUEST_CODE_ASK_PERMISSIONS = 101;
    final private static int REQUEST_CODE_ASK_PERMISSIONS_SHARE = 102;
    private LinearLayoutManager linearLayoutManager;
    private SharedPreferenceData sharedPreferenceData;

    private String mParam1;
    private String mParam2;
    /**
     * Built in onCreateView; shown for the length of a Downloadmg download and dismissed when it
     * ends.
     */
    ProgressDialog progressDialog;

    private final String TAG= HomeFragment.class.getSimpleName();

    /**
     * ButterKnife fills these fields in onCreateView and unbinder.unbind() empties them in
     * onDestroyView, so callbacks that arrive later must check for null, as onReponse does.
     */
    @BindView(R.id.profile_Pic_home) ImageView profile_pic_home;
    @BindView(R.id.user_name_home) TextView user_name_home;
    @BindView(R.id.imgCamera) ImageView img_camera;
    @BindView(R.id.post_text) EditText post_text;
    @BindView(R.id.post_btn) Button post_btn;
    @BindView(R.id.feed_listview) RecyclerView feed_listview;
    @BindView(R.id.feed_post_container) LinearLayout feed_post_container;
     @BindView(R.id.user_role_buddy_home) ImageView user_role_buddy_home;
    @BindView(R.id.user_role_student_home) ImageView user_role_student_home;
    @BindView(R.id.user_role_teacher_home) ImageView user_role_teacher_home;
    @BindView(R.id.user_role_home) TextView user_role_home;
    @BindView(R.id.buddy_post) CheckBox buddy_post;
    @BindView(R.id.student_post) CheckBox student_post;
    @BindView(R.id.teacher_post) CheckBox teacher_post;
    @BindView(R.id.home_progress_bar) ProgressBar home_progress_bar;
    @BindView(R.id.selected_img) ImageView selected_img;


    /**
     * PNG bytes of the picked picture, filled by the Glide callback in onActivityResult; postFeed
     * sends them Base64-encoded, and a successful post sets them back to null.
     */
    byte[] pictureBytes;
    private boolean callDone=false;
    /**
     * Set by onClickDialog when the user agrees to open location settings; onResume reads it once,
     * clears it and retries the location step of the pending post.
     */
    private boolean pressedYes=false;
    private boolean isLoading=false;
    private OnFragmentInteractionListener mListener;

    /**
     * Holds the rows shown in the list; getFeeds appends server rows and onReponse puts a new post
     * at index 0.
     */
    ArrayList<Feed> feedArrList;
    FeedRecycleAdapter feedRecycleAdapter;
    /**
     * Fields of the post being sent. postFeed creates a new map on each attempt, and onResume and
     * AddressResultReceiver add coordinates and address to it before it is sent.
     */
    Map<String,String> feedParams;
    /**
     * Passed to the geocoding service in the start intent, so its result reaches this fragment's
     * pending post.
     */
    AddressResultReceiver mResultReceiver;
    /**
     * Carries the share dialog's result to the callback registered in onCreateView; it is fed from
     * onActivityResult.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    /**
     * Label picked in showDialogShare; shareOrSave compares it with the same three labels to
     * choose how to share.
     */
    private String shareString;

    public HomeFragment() {
        // Required empty public constructor
    }




    /**
     * Puts both strings into the arguments bundle. Because the arguments are then non-null,
     * onViewCreated loads feeds for the "shared_email" argument, not for the stored email.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the two factory arguments into fields when arguments exist; without them the fields
     * stay null.
     */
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
        View view= inflater.inflate(R.layout.fragment_home, container, false);
        // Binds the annotated views and keeps the Unbinder so onDestroyView can release them.
        unbinder = ButterKnife.bind(this,view);
        // The SDK is initialised before the CallbackManager and ShareDialog below are created,
        // since both come from it.
        FacebookSdk.sdkInitialize(getContext());
        progressDialog=new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please Wait ..");
        sharedPreferenceData = new SharedPreferenceData(getContext());
        // One receiver is created per view and used for every post started from it.
        mResultReceiver = new AddressResultReceiver(null);
        callbackManager = CallbackManager.Factory.create();
        // The dialog is tied to this fragment. Success and cancel are ignored, and only errors are
        // logged.
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                Log.d("error",error.toString());
            }
        });
        // Stores this view's context in the static field that checkPermission and postFeed's
        // toasts use, so checkPermission can only run after the first onCreateView.
        mContext=getContext();
        // A new list and adapter are made on each view creation, so a recreated view starts empty
        // and onViewCreated loads the feed again.
        feedArrList=new ArrayList<>();
        feedRecycleAdapter=new FeedRecycleAdapter(this);

        // When nested in a fragment tagged "profile", the author header and role icons are hidden,
        // the list's top margin is set to 0 and the post composer is shown. Under any other parent
        // the composer is hidden, and with no parent the layout is left as inflated.
        Fragment fragment=getParentFragment();
        if(fragment!=null)
        {
            if(fragment.getTag().equals("profile"))
            {
            view.findViewById(R.id.profile_Pic_home).setVisibility(View.GONE);
            view.findViewById(R.id.user_name_home).setVisibility(View.GONE);
            view.findViewById(R.id.timestamp_home).setVisibility(View.GONE);
                view.findViewById(R.id.user_role_home).setVisibility(View.GONE);

                user_role_buddy_home.setVisibility(View.GONE);
                user_role_student_home.setVisibility(View.GONE);
                user_role_teacher_home.setVisibility(View.GONE);

                LinearLayout linearLayout= (LinearLayout) view.findViewById(R.id.feed_container_linear);
            ((ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams()).topMargin = 0;

                feed_post_container.setVisibility(View.VISIBLE);
            }
            else
            {
                feed_post_container.setVisibility(View.GONE);
            }
    }
        // Only the camera icon gets its listener here; the post button gets its listener in
        // onViewCreated.
        img_camera.setOnClickListener(this);
        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Fills the header from stored name, picture and roles, asks for location permission, attaches
     * the list and starts the feed load.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String profile_pic_uri= sharedPreferenceData.getProfilePic();
        String username = sharedPreferenceData.getUserName();
        String profession = sharedPreferenceData.getProfession();
        // Asks for location permission on each view creation while it is still missing.
        showPermissionDialog();
        Fragment fragment=getParentFragment();
        if(username!=null)
        user_name_home.setText(username);
        // The stored picture is a URI string; the avatar drawable shows while it loads, and it is
        // used on its own when no picture is stored.
        if(profile_pic_uri!=null) {
            Glide.with(getContext()).load(Uri.parse(profile_pic_uri)).dontAnimate().placeholder(R.drawable.user_avatar).into(profile_pic_home);
        } else{
            Glide.with(getContext()).load(R.drawable.user_avatar).into(profile_pic_home);
        }

        if(profession!=null)
        {
            // The stored profession is a comma-separated list of role codes matched as whole
            // tokens. Example: "T,B" sets isTeacher and isBuddy, gives role " Teacher  Buddy ",
            // and shows the teacher and buddy checkboxes and icons while hiding the student icon.
            // "T, B" would not match "B" because the token is " B".
            String[] arr=profession.split(",");
             boolean isTeacher= Arrays.asList(arr).contains("T");
             boolean isBuddy=Arrays.asList(arr).contains("B");
             boolean isStudent= Arrays.asList(arr).contains("S");
             String role="";
            if(isTeacher) {
                   role+=" Teacher ";
                // A role's checkbox is only ever made visible here; one that isn't held keeps its
                // layout visibility.
                teacher_post.setVisibility(View.VISIBLE);
                user_role_teacher_home.setVisibility(View.VISIBLE);
             }
            else {

               user_role_teacher_home.setVisibility(View.GONE);
            }
            if(isStudent) {
                role+=" Student ";
                student_post.setVisibility(View.VISIBLE);
                user_role_student_home.setVisibility(View.VISIBLE);
            }
            else {
                user_role_student_home.setVisibility(View.GONE);
            }
            if(isBuddy) {
                role+=" Buddy ";
                buddy_post.setVisibility(View.VISIBLE);
                user_role_buddy_home.setVisibility(View.VISIBLE);
            }
            else {
                user_role_buddy_home.setVisibility(View.GONE);
            }

            // The role text is built in the fixed order Teacher, Student, Buddy, each with a space
            // on both sides.
            user_role_home.setText(role);
        }
        else{
            // With no stored profession all role icons are hidden, while the checkboxes and role
            // text keep their layout state.
            user_role_buddy_home.setVisibility(View.GONE);
            user_role_teacher_home.setVisibility(View.GONE);
            user_role_student_home.setVisibility(View.GONE);
        }
        // Inside the profile screen the role icons are hidden whatever the stored roles are,
        // overriding the choices above.
        if(fragment!=null){
            if(fragment.getTag().equals("profile")) {
                user_role_buddy_home.setVisibility(View.GONE);
                user_role_teacher_home.setVisibility(View.GONE);
                user_role_student_home.setVisibility(View.GONE);
            }
        }

           // Kept in a field because the scroll listener reads its positions.
           linearLayoutManager=new LinearLayoutManager(getContext());
        feed_listview.setLayoutManager(linearLayoutManager);
        feed_listview.setAdapter(feedRecycleAdapter);
        feed_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) are examined. When the first visible row is 0 and
                // isLoading is false, the flag becomes true; this class has no other assignment
                // that sets it back.
                if(dy > 0) //check for scroll down
                {

                    Log.d(TAG,"scrolling down");
                    Log.d(TAG, String.valueOf(linearLayoutManager.findFirstVisibleItemPosition()));

                    int firstVisibleItem=linearLayoutManager.findFirstVisibleItemPosition();
                    int visibleItemCount=linearLayoutManager.getChildCount();
                    int totalItemCount=linearLayoutManager.getItemCount();
                    Log.d(TAG,"visibleitemcount :"+String.valueOf(visibleItemCount));
                    Log.d(TAG,"totalitemcount :"+String.valueOf(totalItemCount));
                    if ((firstVisibleItem==0) && !isLoading) {
                        isLoading = true;
                    }
                }
            }
        });



        post_btn.setOnClickListener(this);
        // With arguments the feed of the email under "shared_email" is loaded; without them, the
        // signed-in user's own stored email is used.
        Bundle args = getArguments();
        if(args!=null){
         Log.d(TAG,"loading feeds with bundle");
            String email=args.getString("shared_email");
            getFeeds(email);

        }
        else{
            Log.d(TAG,"loading feeds without bundle");
            String email=sharedPreferenceData.getEmailID();
            getFeeds(email);
        }

    }


    /**
     * Posts the email to the feed URL, turns each returned object into a Feed, appends it to
     * feedArrList and hands the whole list to the adapter. The list is not cleared first;
     * onCreateView gives each view a fresh one.
     */
    private void getFeeds(String email) {
        Log.d(TAG,"email :"+email);
        // The progress bar is touched only while the fragment is attached, since its views exist
        // only then.
        if(isAdded()) {
            home_progress_bar.setVisibility(View.VISIBLE);
        }
            // NetworkCalls is a shared instance that maps the name "getfeedURL" to the address
            // used.
            NetworkCalls calls = NetworkCalls.getInstance();
            String url = calls.getURL("getfeedURL");

        final     Map<String, String> params = new HashMap<String, String>();
            params.put("email", email);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // "page"="home" is sent only by the fragment tagged "home" itself, the home tab. That one
        // stays in the activity's fragment manager while other screens show.
        Fragment fragment = fragmentManager.findFragmentByTag("home");
        if(fragment==this) {
            params.put("page", "home");
        }
            final StringRequest strReq = new StringRequestAuthListener(sharedPreferenceData,Request.Method.POST,
                    url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    Log.d(TAG,"responseeeee"+response.toString());
                    // A reply with status false only hides the progress bar and adds nothing to
                    // the list.
                    if (response != null) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            boolean status = jsonResponse.getBoolean("status");
                            if (status) {
                                JSONArray jsonArray = jsonResponse.getJSONArray("data");
                                JSONObject jsonObject;
                                int size = jsonArray.length();
                                String content;
                                String feed_id;
                                String feed_as;
                                String picture;
                                String latitude;
                                String longitude;
                                String address;
                                String profile_pic;
                                String user_name;
                                String comment_count;
                                long timeStamp;
                                // Every listed key must be present in each object, or
                                // getString/getLong throws JSONException. That exception jumps to
                                // the catch below, drops the rows not yet read and leaves the
                                // progress bar visible. Example: {"id":"42","comments":"3",...}
                                // becomes a Feed with id 42 and comment count 3. A non-numeric id
                                // or comments value throws NumberFormatException, which this block
                                // does not catch.
                                if (size > 0) {
                                    for (int i = 0; i < size; i++) {
                                        jsonObject = jsonArray.getJSONObject(i);
                                        content = jsonObject.getString("content");
                                        feed_id = jsonObject.getString("id");
                                        feed_as = jsonObject.getString("feed_as");
                                        picture = jsonObject.getString("picture");
                                        latitude = jsonObject.getString("latitude");
                                        longitude = jsonObject.getString("longitude");
                                        address = jsonObject.getString("address");
                                        profile_pic = jsonObject.getString("profile_pic");
                                        user_name = jsonObject.getString("name");
                                        comment_count=jsonObject.getString("comments");
                                        timeStamp = jsonObject.getLong("created_at");
                                        Feed feeditem = new Feed(user_name, profile_pic, content, feed_as, picture, latitude, longitude, address, timeStamp, Integer.parseInt(feed_id),Integer.parseInt(comment_count));
                                        feedArrList.add(feeditem);
                                    }
                                }
                                // The list is handed to the adapter only while attached; the bar
                                // is checked for null because the view may have been unbound in
                                // the meantime.
                                if(isAdded()) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                              if(home_progress_bar!=null)
                                                  home_progress_bar.setVisibility(View.GONE);
                                            feedRecycleAdapter.setFeedList(feedArrList);
                                        }
                                    });
                                }
                            }
                            else{
                                if(isAdded())
                               { if(home_progress_bar!=null)
                                    home_progress_bar.setVisibility(View.GONE);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }
            }, new Response.ErrorListener() {

                // On a network or server error the bar is hidden and a general error toast shown,
                // both only while attached.
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    if(isAdded()) {
                        if(home_progress_bar!=null)
                            home_progress_bar.setVisibility(View.GONE);
                        Toast.makeText(getContext(), getString(R.string.general_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }) {

                // Sends the map built above, so "page" is present only for the home tab's request.
                @Override
                protected Map<String, String> getParams() {
                Log.d(TAG,"paramssss"+params.toString());
                    return params;
                }
                // Every request carries the stored auth key in the "x-authkey" header.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();

                    headers.put("x-authkey", sharedPreferenceData.getAuthKey());

                    return headers;
                }
            };
        // Sets an initial timeout of 0 ms with Volley's default retry count and backoff
        // multiplier, then queues the request under the tag "json_obj_req".
        strReq.setRetryPolicy(new DefaultRetryPolicy(0,DefaultRetryPolicy.DEFAULT_MAX_RETRIES ,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        calls.addToRequestQueue(strReq, "json_obj_req");
        }



    /**
     * Static, so it is shared by every instance and holds the context from the most recent
     * onCreateView.
     */
    private static Context mContext;
   /**
    * Returns true only when both fine and coarse location are granted; one grant alone gives
    * false.
    */
   public static boolean checkPermission(){
        int result1 = ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION);
        int result2 = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
        return result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

      }

    /**
     * Drops the listener reference when leaving the activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The camera icon starts the permission check and gallery pick; the post button submits the
     * composer.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.imgCamera:
                checkPermissions();
                break;
            case R.id.post_btn:
                  postFeed();
                break;
        }
    }


    /**
     * Does nothing when no view has focus, since there is no window token to hide the keyboard
     * from.
     */
    private void hideKeyboard() {
        // Check if no view has focus:
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Validates in order: a stored role, at least one role checkbox, non-blank text. Example:
     * teacher and buddy checked gives feed_as "T,B"; text of only spaces puts an error on the
     * field and sends nothing. A valid post then goes out by one of the location paths below.
     */
    private void postFeed(){

        hideKeyboard();
        String professionExists = sharedPreferenceData.getProfession();
        if (professionExists == null) {

            // Uses the static context rather than getContext(), so the toast depends on
            // onCreateView having run.
            Toast.makeText(mContext, "Please select a role before posting on the main board", Toast.LENGTH_SHORT).show();

        } else {


            feedParams = new HashMap<>();
            List<String> strings = new ArrayList<>();
            int countChecked = 0;
            if (teacher_post.isChecked()) {
                strings.add("T");
                countChecked++;
            }
            if (student_post.isChecked()) {
                strings.add("S");
                countChecked++;
            }
            if (buddy_post.isChecked()) {
                strings.add("B");
                countChecked++;
            }
            if (countChecked == 0) {
                Toast.makeText(mContext, "Please Select atleast one option", Toast.LENGTH_SHORT).show();
            } else {
                // Codes are joined in the order T, S, B whatever order the boxes were ticked.
                String feedsAs = TextUtils.join(",", strings);
                String content = post_text.getText().toString();
                Log.d("post feed --", content);

                // A new TrackLocation is made on each submit, even before the text check; the
                // field keeps it for onResume.
                gps = new TrackLocation(getContext(), this);

                if (content.trim().equals("")) {
                    post_text.setError("Please enter something to post");

                } else {

                    // pictureBytes holds the PNG bytes from onActivityResult, or null when nothing is
                    // picked. Base64.DEFAULT breaks the text into lines.
                    if (pictureBytes != null) {
                          String encoded = Base64.encodeToString(pictureBytes, Base64.DEFAULT);
                        feedParams.put("picture", encoded);
                    }

                    // The progress bar shown here is hidden in onReponse when the post's reply
                    // arrives.
                    feedParams.put("email", sharedPreferenceData.getEmailID());
                    home_progress_bar.setVisibility(View.VISIBLE);
                    feedParams.put("content", content);
                    feedParams.put("feed_as", feedsAs);


                    // Three outcomes: location on with no fix sends the post now without
                    // coordinates; location on with a fix adds coordinates and leaves sending to
                    // the geocoding result; location off shows the settings alert, and its answer
                    // comes back through onClickDialog.
                    if (gps.canGetLocation()) {
                        if(gps.getLocation()==null)
                        {
                            NetworkCalls calls = NetworkCalls.getInstance();
                            String url=calls.getURL("postfeedURL");
                            new DataFetching(this,sharedPreferenceData).postCalls(url,feedParams,"postfeed");
                            callDone=true;
                        }
                        else {
                            double latitude = gps.getLatitude();
                            double longitude = gps.getLongitude();

                            Log.d("okk", "lat" + String.valueOf(latitude));
                            Log.d("okk", "lng" + String.valueOf(longitude));

                            feedParams.put("latitude", String.valueOf(latitude));
                            feedParams.put("longitude", String.valueOf(longitude));


                            // The post itself is sent later, from AddressResultReceiver, once the
                            // service answers.
                            Intent intent = new Intent(getContext(), GeocodeAddressIntentService.class);
                            // These extra keys and the fetch type are the ones that
                            // GeocodeAddressIntentService reads.
                            intent.putExtra(Config.RECEIVER, mResultReceiver);
                            intent.putExtra(Config.FETCH_TYPE_EXTRA, Config.USE_ADDRESS_LOCATION);
                            intent.putExtra(Config.LOCATION_LATITUDE_DATA_EXTRA, latitude);
                            intent.putExtra(Config.LOCATION_LONGITUDE_DATA_EXTRA, longitude);

                            getActivity().startService(intent);
                        }
                    }
                    else gps.showSettingsAlert();

                }
            }
        }
        }



    /**
     * Leads to the gallery pick once storage permission is held. When
     * shouldShowRequestPermissionRationale is false, an OK/Cancel dialog comes first and the
     * request is made only on OK; when it is true, the request is made directly.
     */
    private void checkPermissions() {
        int WriteExternalStoragePermission = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (WriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showMessageOKCancel("You need to allow access to Gallery",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);

                            }
                        });
                return;
            }
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
        } else {

            // The pick is started through the hosting activity with RESULT_LOAD_IMG_HOME as
            // request code.
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            getActivity().startActivityForResult(i, RESULT_LOAD_IMG_HOME);
        }
    }

    /**
     * Each request here asks for a single permission, so only the first grant result is read.
     * Other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent i = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);


                    getActivity().startActivityForResult(i, RESULT_LOAD_IMG_HOME);

                } else Toast.makeText(getContext(), "Gallery Access Denied", Toast.LENGTH_SHORT).show();
                break;

            case REQUEST_CODE_ASK_PERMISSIONS_SHARE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // With storage granted, sharing continues with the feed and share choice
                    // already stored in sharedFeed and shareString.
                    checkFileExists();

                } else Toast.makeText(getContext(), "Gallery Access Denied", Toast.LENGTH_SHORT).show();
                break;



                default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        }
    }
    /**
     * Cancel has no listener, so it only closes the dialog and the permission is not requested.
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
     * Opens the comments screen for the tapped post, passing its id under "FEEDID", with a push-up
     * transition.
     */
    @Override
    public void onFeedClick(Feed item) {
        Log.d(TAG,String.valueOf(item.getFeedID()));
      int feedID=item.getFeedID();
        Intent intent=new Intent(getContext(), CommentsActivity.class);
        intent.putExtra("FEEDID",feedID);
        getContext().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

    }

    /**
     * Set in onFeedShare and read after the permission dialog and any download complete, so it
     * must be set before that chain starts.
     */
    private Feed sharedFeed;
    /**
     * A post with an empty picture string is shared as plain text, where the post content appears
     * twice: before the label and again after "wrote:". A post with a picture goes to the app
     * choice dialog.
     */
    @Override
    public void onFeedShare(final Feed item) {
       sharedFeed=item;
        if(item.getPicture().equals(""))
        {

       String content=item.getContent();
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, content+" post on skillsavvy: "+sharedFeed.getName()+" wrote: "+sharedFeed.getContent());
            startActivity(intent);
        }
        else{
            showDialogShare();

        }
    }
    /**
     * Lists three targets. The chosen label is stored before the storage permission check, because
     * shareOrSave compares it to the same three strings after the asynchronous steps.
     */
    private void showDialogShare() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Choose..");

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item);
        arrayAdapter.add("Facebook");
        arrayAdapter.add("Facebook Messenger");
        arrayAdapter.add("Other");
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                shareString=strName;
                checkPermissionsExternal();
            }

        });
        builder.show();
    }


    /**
     * Receives every DataFetching reply sent with this fragment, including "home_upload". from is
     * not read, so all of them go through the same parsing.
     */
    @Override
    public void onReponse(String response,String from) {

        // The bar is hidden first, even when the view is gone and the rest is skipped.
        if(home_progress_bar!=null)
            home_progress_bar.setVisibility(View.GONE);
        // After onDestroyView the bound views are null, and an answer then is left unshown.
        if(post_text==null)
            return;

        // On success the composer is reset (text, checkboxes, picked bytes, preview) before the
        // reply is parsed, so a malformed reply still clears the form.
        if(response!=null &&!response.equals("error")){
             post_text.setText("");
            teacher_post.setChecked(false);
            student_post.setChecked(false);
            buddy_post.setChecked(false);
            pictureBytes=null;
          selected_img.setVisibility(View.GONE);
    try {
        JSONObject jsonObject =  new JSONObject(response);
         jsonObject=jsonObject.getJSONObject("data");
        String content = jsonObject.getString("content");
        String feed_id = jsonObject.getString("id");
        String feed_as = jsonObject.getString("feed_as");
        String picture = jsonObject.getString("picture");

          String latitude = jsonObject.getString("latitude");
        String longitude = jsonObject.getString("longitude");
        String address = jsonObject.getString("address");
        String profile_pic = jsonObject.getString("profile_pic");
        String user_name = jsonObject.getString("name");
        long timeStamp = jsonObject.getLong("created_at");
        Log.e(TAG,"feed_as"+feed_as);

        // A new post starts with a comment count of 0.
        Feed feeditem = new Feed(user_name, profile_pic, content, feed_as, picture, latitude, longitude, address, timeStamp, Integer.parseInt(feed_id),0);
        pictureBytes=null;
        // Inserted at index 0 so the new post appears at the top, and the adapter is told of that
        // single insert.
        feedArrList.add(0, feeditem);
        feedRecycleAdapter.notifyItemInserted(0);
    } catch (JSONException e) {
        e.printStackTrace();
    }

}
        // DataFetching reports failure with the literal "error"; a null reply only hides the bar.
        if(response!=null && response.equals("error")) {
            Toast.makeText(getContext(),"SomeThing Went Wrong, Please Try Again after Some time!!!",Toast.LENGTH_LONG).show();

        }
    }
  /**
   * Requests are made through the activity with request code 1, so the answer goes to the activity
   * rather than to this fragment's onRequestPermissionsResult.
   */
  private void showPermissionDialog() {
        boolean hasPermission = checkPermission();
        if(!hasPermission)
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }
    /**
     * Callback a host can implement; onButtonPressed calls it when set.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Every result goes to the CallbackManager first so the share dialog's result reaches its
        // callback, whatever the request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        Log.d("fragment on ","on activity result homeee");
        try {
            // Only a successful gallery pick with data is handled; other results go no further
            // than the forwarding above.
            if (requestCode == RESULT_LOAD_IMG_HOME && resultCode == Activity.RESULT_OK
                    && null != data) {

               Uri selectedImage = data.getData();
                // The first Glide load fills the preview view, which is made visible at the end of
                // this block.
                Glide.with(getContext()).load(selectedImage).into(selected_img);

                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Glide decodes the pick off the main thread into PNG bytes no larger than
                // 700x400, with both caches off. pictureBytes is set only when this finishes, so a post
                // sent earlier goes out without a picture. PNG is lossless, so the quality
                // argument of 80 has no effect.
                Glide.with(getContext()).load(selectedImage).asBitmap().toBytes(Bitmap.CompressFormat.PNG, 80).atMost().override(700,400).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] image, GlideAnimation<? super byte[]> glideAnimation) {
                        pictureBytes=image;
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

                // The query reads the DATA column of the picked image's first row. A null cursor
                // throws, which the catch below turns into a toast; the preview then stays hidden
                // even though Glide may still set pictureBytes.
                Cursor cursor = getActivity().getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
              selected_img.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            Toast.makeText(getContext(), "Something went wrong",
                    Toast.LENGTH_LONG).show();
        }
   }

    /**
     * Runs after returning from location settings when the user said yes. With a fix, coordinates
     * go into the pending post and geocoding starts; without one this method sends nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(pressedYes) {

            pressedYes=false;

            if(gps.getLocation()!=null) {

            double latitude = gps.getLatitude();
            double longitude = gps.getLongitude();

            Log.d("okk", "lat" + String.valueOf(latitude));
            Log.d("okk", "lng" + String.valueOf(longitude));

            feedParams.put("latitude", String.valueOf(latitude));
            feedParams.put("longitude", String.valueOf(longitude));


            Intent intent = new Intent(getContext(), GeocodeAddressIntentService.class);
            intent.putExtra(Config.RECEIVER, mResultReceiver);
            intent.putExtra(Config.FETCH_TYPE_EXTRA, Config.USE_ADDRESS_LOCATION);
            intent.putExtra(Config.LOCATION_LATITUDE_DATA_EXTRA, latitude);
            intent.putExtra(Config.LOCATION_LONGITUDE_DATA_EXTRA, longitude);

            getActivity().startService(intent);
        }}
    }

    /**
     * Final step of a located post: whatever the geocoding result code, it sends feedParams to the
     * post URL, and the reply arrives in onReponse.
     */
    class AddressResultReceiver extends ResultReceiver {


        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {

            // SUCCESS_RESULT carries the locality, which is sent as "address". Any other code
            // still posts, just without an address. Both branches run on the service's thread
            // because the receiver has no handler.
            if (resultCode == Config.SUCCESS_RESULT) {

                Address address = resultData.getParcelable(Config.RESULT_ADDRESS);
                String streetAddress = resultData.getString(Config.LOCALITY);
                // Bundle.getString returns null when LOCALITY is absent, so "address" may be put
                // as null.
                feedParams.put("address", streetAddress);
                NetworkCalls calls = NetworkCalls.getInstance();
                String url=calls.getURL("postfeedURL");
                // HomeFragment.this is the response handler, so the reply is handled by onReponse
                // like the other post paths.
                new DataFetching(HomeFragment.this,sharedPreferenceData).postCalls(url,feedParams,"postfeed");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }

                });

            } else {
                NetworkCalls calls = NetworkCalls.getInstance();
                String url=calls.getURL("postfeedURL");
                new DataFetching(HomeFragment.this,sharedPreferenceData).postCalls(url,feedParams,"postfeed");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                   }
                });

            }


        }
    }

    /**
     * Compresses at quality 100, which PNG ignores, then Base64-encodes with DEFAULT line breaks
     * and logs the full encoded text.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage =Base64.encodeToString(imageBytes, Base64.DEFAULT);
        Log.d("profile","encoded--"+encodedImage);
        return encodedImage;
    }

    /**
     * Sends the email, the table name "UserSettings" and the image to the upload URL, tagged
     * "home_upload". The stored-preferences field is replaced by a fresh instance before it is
     * read.
     */
    public void uploadImage(String image){
        ProgressBarHandler pDialog=new ProgressBarHandler(getContext());
        pDialog.show();

        NetworkCalls calls=NetworkCalls.getInstance();
        String url=calls.getURL("uploadURL");

        Map<String,String> param=new HashMap<String,String>();
        sharedPreferenceData=new SharedPreferenceData(getContext());
        param.put("email",sharedPreferenceData.getEmailID());
        param.put("table","UserSettings");
        param.put("image",image);

        new DataFetching(this,sharedPreferenceData).postCalls(url, param, "home_upload");
    }


    /**
     * Holds the TrackLocation made by the latest postFeed; onResume uses it only after pressedYes,
     * which is set only after this object's alert was answered.
     */
    private TrackLocation gps;
    /**
     * "YES" only marks that settings were opened, leaving the rest to onResume. Any other answer
     * sends feedParams right away without coordinates or address.
     */
    @Override
    public void onClickDialog(String choice) {

        if(choice.equals("YES")) {
            pressedYes=true;
        }
        else {
            SharedPreferenceData sharedPreferenceData=new SharedPreferenceData(getActivity());
            String url=NetworkCalls.getInstance().getURL("postfeedURL");
            new DataFetching(this,sharedPreferenceData).postCalls(url,feedParams,"postfeed");


        }

   }
    /**
     * Same flow as checkPermissions but with request code 102; once storage is granted, sharing
     * continues in checkFileExists.
     */
    private void checkPermissionsExternal() {
        int WriteExternalStoragePermission = ContextCompat.checkSelfPermission(getContext(),android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (WriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showMessageOKCancel("You need to allow access to write to external storage",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_CODE_ASK_PERMISSIONS_SHARE);

                                }
                        });
                return;
            }
            requestPermissions(new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_CODE_ASK_PERMISSIONS_SHARE);
        }
        else
        {checkFileExists();
        }

    }

    /**
     * Takes the name between "feeds/" and ".png" in the picture URL. Example:
     * ".../feeds/abc123.png" gives "abc123". Without "feeds/" indexOf gives -1 and the name starts
     * at index 5; without ".png" substring throws. The resolved path must stay inside the app
     * folder. A stored copy is shared directly; otherwise the picture is downloaded first.
     */
    private void checkFileExists() {
FileUtils fileUtils=FileUtils.getInstance();
        String pictureUrl=sharedFeed.getPicture();
        String fileName=pictureUrl.substring(pictureUrl.indexOf("feeds/")+6,pictureUrl.indexOf(".png"));
        Log.d("fileNAme",fileName);
        File folder = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), Config.FOLDER_NAME);
        if (!isInsideFolder(folder, new File(folder, fileName + ".png"))) {
            Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_LONG).show();
            return;
        }
        boolean check=fileUtils.checkFileExists(fileName);
        if(check) {
            File path = Environment.getExternalStorageDirectory();
            File dir = new File(path.getAbsoluteFile(), Config.FOLDER_NAME);
            // mkdir only creates the folder when it is missing, so the path below has a parent.
            dir.mkdir();
         File file = new File(dir.getAbsoluteFile(), fileName+".png");
                shareOrSave(file.getAbsolutePath(),file);
        }
        else {
            download(pictureUrl,fileName);

        }
    }
    /**
     * Starts the background download with the URL and bare file name; Downloadmg adds ".png".
     */
    public void download(String url,String fileNAme) {
        new Downloadmg().execute(url,fileNAme);
    }

    /**
     * Compares canonical paths, which resolve ".." and symlinks. The trailing separator on the
     * base keeps "/s/folderX/a.png" from passing as inside "/s/folder". Any IOException counts as
     * outside.
     */
    private static boolean isInsideFolder(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
    public void sendFeed(){

    }
     /**
      * Fetches one picture to the app folder. The progress dialog shows in onPreExecute and is
      * dismissed in onPostExecute on every outcome. A null result (failure or path outside the
      * folder) skips sharing silently.
      */
     private class Downloadmg extends AsyncTask<String,Integer,File> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        protected File doInBackground(String... params) {
            String urlPath=params[0];
            String file_name=params[1];
            try {
                int count;
                URL url = new URL(urlPath);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                File path = Environment.getExternalStorageDirectory();
                File dir = new File(path.getAbsoluteFile(), Config.FOLDER_NAME);

                dir.mkdir();
                long total = 0;
                File file = new File(dir.getAbsoluteFile(), file_name+".png");
                // The folder check is repeated here because download is public and may get names
                // that did not pass checkFileExists.
                if (!isInsideFolder(dir.getAbsoluteFile(), file)) {
                    inputStream.close();
                    urlConnection.disconnect();
                    return null;
                }
                FileOutputStream fos = new FileOutputStream(file);
                // getContentLength returns -1 when the server sends no length; the value is only
                // logged.
                int fileSize=urlConnection.getContentLength();
                byte data[] = new byte[1024];
                // Copies 1 KB chunks until read returns -1 at end of stream; total counts the
                // bytes written.
                while ((count = inputStream.read(data)) > 0) {
                    total += count;

                     fos.write(data, 0, count);
                    Log.i("Progress:", "downloadedSize:" + total + "totalSize:" + fileSize);
                }

                fos.flush();
                fos.close();
                urlConnection.disconnect();
                Log.d("frag", file.getAbsolutePath());
                return  file;
            } catch (IOException e) {
                e.printStackTrace();
            }catch (Exception e){e.printStackTrace();}
            return null;
        }
        @Override
        protected void onPostExecute(File s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if (s != null)
                shareOrSave(s.getAbsolutePath(),s);
         }

    }

    /**
     * Turns the saved file into a content URI through the app's FileProvider, then shares
     * according to shareString: a Facebook photo share, a Messenger photo share, or a system
     * chooser. Each Facebook branch decodes the file with Glide and opens its dialog once the
     * bitmap is ready.
     */
    private void shareOrSave(String path,File s){

        // Other apps read the saved picture through the app's FileProvider (see the manifest).
        Uri uri=FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", s);
        if(shareString.equals("Facebook")) {
            Glide.with(this).load(s).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    SharePhoto photo = new SharePhoto.Builder()
                            .setCaption( "post on skillsavvy: ")
                            .setBitmap(resource)
                            .build();
                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .build();
                    shareDialog.show(getActivity(), content);
                }
            });

        }
        else if(shareString.equals("Facebook Messenger")){
            Glide.with(this).load(s).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    SharePhoto photo = new SharePhoto.Builder()
                            .setCaption( "post on skillsavvy: ")
                            .setBitmap(resource)
                            .build();
                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .build();
                    MessageDialog.show(getActivity(), content);
                }
            });

        }
        else {
            // Rebuilds the same name-from-URL path as checkFileExists; the intent below attaches
            // the FileProvider URI made above.
            String pictureUrl=sharedFeed.getPicture();
            String fileNAme=pictureUrl.substring(pictureUrl.indexOf("feeds/")+6,pictureUrl.indexOf(".png"));
            File storagePath = Environment.getExternalStorageDirectory();
            File dir = new File(storagePath, Config.FOLDER_NAME);
            File file = new File(dir, fileNAme+".png");
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            // Text attached next to the image for apps that read both extras.
            i.putExtra(Intent.EXTRA_TEXT,  " post on skillsavvy: "+sharedFeed.getName()+" wrote: "+sharedFeed.getContent());

            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.setType("image/*");
            // The grant flags let the receiving app open the content URI even though it has no
            // access to the file itself.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivity(Intent.createChooser(i, "Share Image"));

        }
    }

}
