/*
 * Shows another user's profile, passed in the arguments under "shared_friend", together with a
 * list of users fetched from the server to whom that profile can be recommended. onCreateView
 * binds the views, builds one skill-grid adapter per role plus a friends adapter, and reads the
 * profile. onViewCreated fills the profile views and posts the list request. Server replies return
 * through onReponse, routed by the command string given with each request. Tapping a listed user
 * opens a confirmation dialog, and confirming posts a recommendation that carries three emails.
 */
package com.example.com.skillset.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.com.skillset.adapter.CustomGridAdapter;
import com.example.com.skillset.adapter.FriendsAdapter;
import com.example.com.skillset.data.Friends;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.example.com.skillset.util.JSONUtils;
import com.trius.skillsavvy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendOtherFragment extends Fragment implements SearchView.OnQueryTextListener, DataFetching.OnResponse, FriendsAdapter.FriendOnClickHandler {
    /**
     * Argument keys used by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * One adapter per role grid: teacher, student, buddy. Each is attached to its grid only when
     * the profile has that role.
     */
    private CustomGridAdapter customGridAdapter,customGridAdapterStu,customGridAdapterBud;
    private OnFragmentInteractionListener mListener;
    private Unbinder unbind;
    /**
     * The profile being shown, read from the "shared_friend" argument. createFriendsData and
     * sendRecommendation read its email, so the arguments must carry it before the view is
     * created.
     */
    private Friends mFriend;
    private FriendsAdapter friendsAdapter;
    /**
     * Users received in "get_friends" replies. Entries are appended and never cleared, so a second
     * reply adds to the earlier ones.
     */
    private ArrayList<Friends>friendsList;
    /**
     * Supplies the signed-in user's email for every request and is handed to DataFetching.
     */
    private SharedPreferenceData sharedData;

    @BindView(R.id.profilePic_image)
    CircleImageView profile_image;

    @BindView(R.id.profile_teacher)
    ImageView isTeacher;

    @BindView(R.id.profile_student)
    ImageView isStudent;

    @BindView(R.id.profile_buddy)
    ImageView isBuddy;

    @BindView(R.id.profile_name)
    TextView profile_name;

    @BindView(R.id.profile_desc)
    TextView profile_desc;

    @BindView(R.id.teach_container)
    LinearLayout teach_container;

    @BindView(R.id.stu_container)
    LinearLayout stu_container;

    @BindView(R.id.bud_container)
    LinearLayout bud_container;

    @BindView(R.id.teacher_skills)
    GridView teacher_skills;

    @BindView(R.id.student_skills)
    GridView student_skills;

    @BindView(R.id.buddy_skills)
    GridView buddy_skills;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(R.id.friends_list)
    RecyclerView friends_list;

    @BindView(R.id.friends_search)
    SearchView friends_search;

    @BindView(R.id.no_friends)
    TextView no_friends;

    public RecommendOtherFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the two strings into the argument bundle so the framework can restore them when it
     * recreates the fragment.
     */
    public static RecommendOtherFragment newInstance(String param1, String param2) {
        RecommendOtherFragment fragment = new RecommendOtherFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may be absent, in which case both strings stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_recommend_other, container, false);
        // Binding must come before any @BindView field is touched, and the adapters below depend
        // on friends_list being bound.
        unbind = ButterKnife.bind(this, view);

        customGridAdapter = new CustomGridAdapter(getContext());
        customGridAdapterStu = new CustomGridAdapter(getContext());
        customGridAdapterBud = new CustomGridAdapter(getContext());

        friendsList = new ArrayList<>();
        // Passing this as the click handler is what routes row taps to onClick(Friends).
        friendsAdapter = new FriendsAdapter(this);
        friends_list.setLayoutManager(new LinearLayoutManager(getContext()));
        friends_list.setAdapter(friendsAdapter);

        sharedData = new SharedPreferenceData(getContext());

        Bundle data= getArguments();
        // Without arguments mFriend keeps whatever value it already had, which is null for a new
        // instance.
        if(data!=null){
            mFriend = data.getParcelable("shared_friend");
        }
        return view;
    }

    /**
     * Each role flag is checked on its own, so a profile can show any combination of the three
     * badges and skill grids. Roles that are false leave those views as the layout defines them.
     * The search box setup and the list fetch run whether or not mFriend is set.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(mFriend!=null) {
            if (mFriend.isTeacher()) {
                isTeacher.setVisibility(View.VISIBLE);
                teacher_skills.setVisibility(View.VISIBLE);
                teacher_skills.setAdapter(customGridAdapter);
                teach_container.setVisibility(View.VISIBLE);
            }
            if (mFriend.isStudent()) {
                isStudent.setVisibility(View.VISIBLE);
                student_skills.setVisibility(View.VISIBLE);
                student_skills.setAdapter(customGridAdapterStu);
                stu_container.setVisibility(View.VISIBLE);
            }
            if (mFriend.isBuddy()) {
                isBuddy.setVisibility(View.VISIBLE);
                buddy_skills.setVisibility(View.VISIBLE);
                buddy_skills.setAdapter(customGridAdapterBud);
                bud_container.setVisibility(View.VISIBLE);
            }

            // A non-empty picture URI is loaded with the avatar as placeholder. A null or empty
            // one loads the avatar directly.
            String profilePic = mFriend.getProfilePicURI();
            if (!TextUtils.isEmpty(profilePic)) {
                Glide.with(getContext())
                        .load(Uri.parse(profilePic))
                        .placeholder(R.drawable.user_avatar).into(profile_image);
            } else {
                Glide.with(getContext())
                        .load(R.drawable.user_avatar)
                        .into(profile_image);
            }

            String aboutMe = mFriend.getAbout();
            // The description is set only when it is non-empty, otherwise the layout's own text
            // stays.
            if (!TextUtils.isEmpty(aboutMe)) {
                profile_desc.setText(aboutMe);
            }

            String userName= mFriend.getName();
            if(!TextUtils.isEmpty(userName)){

            }
            // The name is set even when it is null or empty, and TextView shows null as empty
            // text.
            profile_name.setText(userName);

            // Lists are handed to all three adapters, including those for roles whose grids were
            // not attached.
            customGridAdapter.setSkillsList(this.mFriend.getTeacherSkillsList());
            customGridAdapterStu.setSkillsList(this.mFriend.getStudentSkillsList());
            customGridAdapterBud.setSkillsList(this.mFriend.getBuddySkillsList());
        }

        // Shows the search field expanded. Submission does nothing special, and each text change
        // filters the list.
        friends_search.setIconifiedByDefault(false);
        friends_search.setOnQueryTextListener(this);
        friends_search.setSubmitButtonEnabled(true);
        friends_search.setQueryHint("Search by name or skill");

        // The list request is sent on every view creation, so recreating the view appends a fresh
        // reply onto friendsList.
        createFriendsData();
    }

    /**
     * Shows the progress bar and posts the signed-in email plus the shown profile's email as
     * "recommend_user" under command "get_friends". The progress bar is hidden again only in
     * onReponse.
     */
    private void createFriendsData(){
        progress_bar.setVisibility(View.VISIBLE);
        String url = NetworkCalls.getInstance().getURL("getrecommendfriendsURL");
        Map<String,String> params = new HashMap<>();
        Bundle data= getArguments();

        params.put("email",sharedData.getEmailID());
        params.put("recommend_user",mFriend.getEmailID());
        new DataFetching(this,sharedData).postCalls(url,params,"get_friends");
    }

    /**
     * Releases the view bindings. The Unbinder throws if it is called a second time.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbind.unbind();
    }

    /**
     * Forwards the uri only when a listener has been set, and does nothing otherwise.
     */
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
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Returning false leaves the submit action to SearchView's default handling. Filtering happens
     * in onQueryTextChange.
     */
    @Override
    public boolean onQueryTextSubmit(String text) {
        return false;
    }

    /**
     * Each change, including an empty string, is passed to the adapter's filter. Returning true
     * marks the change as handled.
     */
    @Override
    public boolean onQueryTextChange(String text) {
        friendsAdapter.getFilter().filter(text);
        return true;
    }

    @Override
    public void onReponse(String response, String command) {
        // A null or "error" reply hides the progress bar and shows the general error. One arriving
        // after the fragment is detached returns before any view is touched.
        if(response==null||response.equals("error")||!isAdded()){
            if(isAdded()){
                progress_bar.setVisibility(View.GONE);
                Toast.makeText(getContext(), R.string.general_error, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Reached only with a real reply while attached, so the bar is hidden for both commands.
        progress_bar.setVisibility(View.GONE);
        // The command strings must match the ones passed to postCalls in createFriendsData and
        // sendRecommendation.
        if(command.equals("get_friends")) {
            JSONUtils utils = new JSONUtils();
            try {
                JSONObject jObject = new JSONObject(response);
                // Expects an object with a "data" array. If "data" is missing or the JSON is
                // malformed, the catch only prints the error, leaving the list unchanged with no
                // message to the user.
                JSONArray jsonArray = jObject.getJSONArray("data");
                ArrayList<Friends> list = new ArrayList<>();
                int count = jsonArray.length();
                // Example: a "data" array of 2 profiles shows the search box, converts and appends
                // both, then hands the adapter friendsList with those 2 after any earlier entries.
                // An empty array shows the no-friends text and hides the search box instead.
                if(count>0){
                    friends_search.setVisibility(View.VISIBLE);
                    for (int i = 0; i < count; i++) {
                        JSONObject userProfile = jsonArray.getJSONObject(i);
                        // Each entry is converted with the fixed arguments "FRIENDS" and "0"
                        // before being appended.
                        Friends friend = utils.readJSONFriend(userProfile,"FRIENDS","0");
                        friendsList.add(friend);
                    }
                    if(this.friendsList.size()>0){
                        this.friendsAdapter.setFriendList(this.friendsList);
                    }
                }else{
                    no_friends.setVisibility(View.VISIBLE);
                    friends_search.setVisibility(View.GONE);
                }
            }catch (JSONException jerror){
                jerror.printStackTrace();
            }

        }else if(command.equals("send_recommendation")){
            // Any non-error reply counts as success, and its content is not examined.
            Toast.makeText(getContext(),R.string.successRecommend,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by FriendsAdapter when a row is tapped. friend is final so the YES listener can
     * capture it. Only YES sends the recommendation, while CANCEL and dismissal send nothing.
     */
    @Override
    public void onClick(final Friends friend) {
        String recommendMesg = "Do you want to recommend "+mFriend.getName()+" to "+friend.getName()+" ?";
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle("Recommend")
                .setMessage(recommendMesg)
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendRecommendation(friend);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * Sends three emails: the signed-in user as sender, the tapped user as recipient, and the
     * shown profile as the one being recommended. The reply comes back to onReponse under
     * "send_recommendation", which hides the progress bar.
     */
    private void sendRecommendation(Friends friend) {
        progress_bar.setVisibility(View.VISIBLE);
        String url = NetworkCalls.getInstance().getURL("sendrecommendURL");
        Map<String,String> params = new HashMap<>();
        Bundle data= getArguments();

        params.put("recommend_from",sharedData.getEmailID());
        params.put("recommend_to",friend.getEmailID());
        params.put("recommend_user",mFriend.getEmailID());
        new DataFetching(this,sharedData).postCalls(url,params,"send_recommendation");
    }
}
