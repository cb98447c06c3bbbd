/*
 * Shows another user's profile from a Friends object that the caller passes in the arguments under
 * "search_or_friend", and lets the signed-in user act on that profile. onViewCreated sets the
 * badges, rating, picture, text and the favorite, friend-request and chat buttons from that
 * object, then opens the feed tab. The tab buttons swap child fragments in one container, and
 * lastclicked records which tab is highlighted. Action buttons send POSTs through DataFetching
 * with a purpose string, and onReponse uses that purpose to change the buttons. Tab clicks also
 * write the chosen child tag into the static MainActivity.CHILD_TAG.
 */
package com.example.com.skillset.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.com.skillset.ChatActivity;
import com.example.com.skillset.MainActivity;
import com.example.com.skillset.data.Friends;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.trius.skillsavvy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class ProfileOtherFragment extends Fragment implements View.OnClickListener, DataFetching.OnResponse {

    /**
     * newInstance writes these two argument keys and onCreate reads them back into mParam1 and
     * mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * These tags name child fragments in the child fragment manager, and onClick also copies them
     * into MainActivity.CHILD_TAG when a tab is chosen.
     */
    private static final String CHILD_TAG_TEACHER = "teacher";
    private static final String CHILD_TAG_STUDENT = "student";
    private static final String CHILD_TAG_BUDDY = "buddy";
    private static final String CHILD_TAG_FRIENDS = "friends";
    private static final String CHILD_TAG_FEED = "feed";
    private static final String PROFILE_URL = "profilesettingsURL";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Role badges stay hidden unless onViewCreated finds the matching role flag on mFriend, and
     * each one is shown together with its tab button.
     */
    @BindView(R.id.profile_teacher)
    ImageView isTeacher;
    @BindView(R.id.profile_student)
    ImageView isStudent;
    @BindView(R.id.profile_buddy)
    ImageView isBuddy;
    /**
     * Tab buttons: the active one gets a white background with primary-coloured text and a green
     * icon, and changeLastClicked gives the others a primary background with white text.
     */
    @BindView(R.id.btn_teacher)
    Button teacherButton;
    @BindView(R.id.btn_student)
    Button studentButton;
    @BindView(R.id.btn_buddy)
    Button buddyButton;
    @BindView(R.id.btn_friends)
    Button friendsButton;
    @BindView(R.id.btn_feed)
    Button feedButton;
    /**
     * Normally only one of this pair is visible, but a successful block hides both until an
     * unblock.
     */
    @BindView(R.id.favorite_btn)
    Button favorite_btn;
    @BindView(R.id.unfavorite_btn)
    Button unfavorite_btn;
    @BindView(R.id.rate_me)
    TextView rate_me;
    /**
     * onViewCreated shows at most one of these four, based on the request type, and onReponse
     * moves between them after each friend request.
     */
    @BindView(R.id.add_friend_btn)
    Button add_friend_btn;
    @BindView(R.id.already_sent_btn)
    Button already_sent_btn;
    @BindView(R.id.accept_request_btn)
    Button accept_request_btn;
    @BindView(R.id.unfriend_btn)
    Button unfriend_btn;
    @BindView(R.id.recommendto_btn)
    Button recommendto_btn;
    @BindView(R.id.chat_btn)
    Button chat_btn;
    @BindView(R.id.profile_desc)
    TextView profile_desc;
    @BindView(R.id.profilePic_image)
    CircleImageView profile_image;
    @BindView(R.id.profile_rating)
    TextView profile_rating;
    @BindView(R.id.profile_name)
    TextView profile_name;
    /**
     * Made visible before each friend, block and unblock POST and hidden in onReponse; the
     * favorite POSTs do not show it.
     */
    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progress_bar;
    /**
     * A block or unblock response swaps these two containers, using INVISIBLE so the hidden one
     * keeps its space.
     */
    @BindView(R.id.block_container)
    LinearLayout block_container;
    @BindView(R.id.unblock_container)
    LinearLayout unblock_container;
    @BindView(R.id.block_text)
    TextView block_text;
    @BindView(R.id.unblock_btn)
    Button unblock_btn;
    @BindView(R.id.unblock_text)
    TextView unblock_text;
    @BindView(R.id.unblock_profile)
    ImageView unblock_profile;
    @BindView(R.id.block_profile)
    ImageView block_profile;
    private String mParam1;
    private String mParam2;
    /**
     * View id of the highlighted tab button, or 0 before any tab is loaded; loadFeedFragment sets
     * it to btn_feed during onViewCreated.
     */
    private int lastclicked = 0;
    /**
     * The profile being viewed; every handler reads its email, role flags and request state from
     * here.
     */
    private Friends mFriend;
    private OnFragmentInteractionListener mListener;
    /**
     * Provides the signed-in user's email for the POST parameters. It is created in onCreateView,
     * so click handlers depend on the view having been created.
     */
    private SharedPreferenceData sharedData;

    public ProfileOtherFragment() {
        // Required empty public constructor
    }

    /**
     * Only param1 and param2 are stored here, but onCreateView also expects a Friends parcelable
     * under "search_or_friend" in the same arguments.
     */
    public static ProfileOtherFragment newInstance(String param1, String param2) {
        ProfileOtherFragment fragment = new ProfileOtherFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, including mFriend and lastclicked, across configuration changes;
        // the view is still rebuilt, so onCreateView binds again.
        setRetainInstance(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_profile_other, container, false);
        // Read before anything else touches the view, because onViewCreated and every handler
        // dereference mFriend.
        mFriend = getArguments().getParcelable("search_or_friend");
        // Fills every @BindView field from rootView; those fields stay null until this call.
        ButterKnife.bind(this, rootView);
        sharedData = new SharedPreferenceData(getContext());
        return rootView;
    }

    /**
     * Forwards the uri only while mListener is set, and onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mFriend != null) {
            if (mFriend.isTeacher()) {
                isTeacher.setVisibility(View.VISIBLE);
                teacherButton.setVisibility(View.VISIBLE);
            }
            if (mFriend.isStudent()) {
                isStudent.setVisibility(View.VISIBLE);
                studentButton.setVisibility(View.VISIBLE);
            }

            if (mFriend.isBuddy()) {
                isBuddy.setVisibility(View.VISIBLE);
                buddyButton.setVisibility(View.VISIBLE);
            }
        }

        // A rating of zero or less leaves the rating text as the layout defines it.
        if (mFriend.getRating() > 0) {
            profile_rating.setText(String.valueOf(mFriend.getRating()));
        }

        if (mFriend.isFavorite()) {
            favorite_btn.setVisibility(View.GONE);
            unfavorite_btn.setVisibility(View.VISIBLE);
        } else {
            favorite_btn.setVisibility(View.VISIBLE);
            unfavorite_btn.setVisibility(View.GONE);
        }
        // Only these four values show a button. For "add", the add button appears only when the
        // profile allows requests, so a profile that refuses requests gets no friend button at
        // all.
        String requestType = mFriend.getRequestType();
        if (requestType.equals("add") && mFriend.isRequestsAllowed()) {
            add_friend_btn.setVisibility(View.VISIBLE);
        } else if (requestType.equals("sent")) {
            already_sent_btn.setVisibility(View.VISIBLE);
        } else if (requestType.equals("received")) {
            accept_request_btn.setVisibility(View.VISIBLE);
        } else if (requestType.equals("accepted")) {
            unfriend_btn.setVisibility(View.VISIBLE);
        }

        // Chat is offered only to accepted friends whose profile allows messages.
        if (mFriend.isMessagesAllowed() && requestType.equals("accepted")) {
            chat_btn.setVisibility(View.VISIBLE);
        }
        // An empty or null picture URI loads the bundled avatar directly. Otherwise the URI loads
        // without animation, with the avatar shown as a placeholder until it arrives.
        String picURI = mFriend.getProfilePicURI();
        if (!TextUtils.isEmpty(picURI)) {
            Glide.with(getContext()).load(Uri.parse(picURI)).dontAnimate().
                    placeholder(R.drawable.user_avatar).into(profile_image);
        } else {
            Glide.with(getContext()).load(R.drawable.user_avatar).into(profile_image);
        }
        String about = mFriend.getAbout();
        // Also rejects the literal text "null", so that value is never shown as a description.
        if (about != null && !about.equals("null") && !TextUtils.isEmpty(about)) {
            profile_desc.setText(about);
        }
        String name = mFriend.getName();
        if (!TextUtils.isEmpty(name)) {

        }
        profile_name.setText(name);
        // Makes feed the first tab and sets lastclicked to btn_feed, so the first tab tap restyles
        // the feed button back to unselected.
        loadFeedFragment(R.id.btn_feed);
        feedButton.setOnClickListener(this);
        teacherButton.setOnClickListener(this);
        studentButton.setOnClickListener(this);
        buddyButton.setOnClickListener(this);
        friendsButton.setOnClickListener(this);
        favorite_btn.setOnClickListener(this);
        unfavorite_btn.setOnClickListener(this);
        rate_me.setOnClickListener(this);
        add_friend_btn.setOnClickListener(this);
        accept_request_btn.setOnClickListener(this);
        unfriend_btn.setOnClickListener(this);
        recommendto_btn.setOnClickListener(this);
        chat_btn.setOnClickListener(this);
        block_container.setOnClickListener(this);
        unblock_container.setOnClickListener(this);
        unblock_btn.setOnClickListener(this);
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

    @Override
    public void onClick(View view) {
        // Each click builds fresh arguments holding the viewed user's email under "shared_email";
        // the tab child fragments receive them.
        int id = view.getId();
        Fragment fragment;
        Bundle args = new Bundle();
        args.putString("shared_email", mFriend.getEmailID());
        switch (id) {
            case R.id.btn_feed:
                // CHILD_TAG is written before the early return, so tapping the active tab again
                // still updates it but changes nothing else.
                MainActivity.CHILD_TAG = CHILD_TAG_FEED;
                // If the feed tab is already active, return; otherwise restyle the previous tab,
                // and loadFeedFragment records btn_feed as the new one.
                if (lastclicked != 0) {
                    if (lastclicked == view.getId()) return;
                    changeLastClicked(lastclicked);
                }
                loadFeedFragment(view.getId());
                break;
            // Example: with feed active, tapping teacher calls changeLastClicked(btn_feed) to turn
            // feed back to the primary style, replaces the container with TeacherOtherFragment,
            // sets lastclicked to btn_teacher and styles the teacher button white.
            case R.id.btn_teacher:
                MainActivity.CHILD_TAG = CHILD_TAG_TEACHER;
                if (lastclicked != 0) {
                    if (lastclicked == view.getId()) return;
                    changeLastClicked(lastclicked);
                }
                fragment = new TeacherOtherFragment();
                fragment.setArguments(args);
                // commitAllowingStateLoss lets the swap happen even after the activity has saved
                // its state, at the cost of losing this transaction if that state is restored.
                getChildFragmentManager().beginTransaction().
                        replace(R.id.child_fragment_container_other,
                                fragment, CHILD_TAG_TEACHER)
                        .commitAllowingStateLoss();
                lastclicked = view.getId();
                teacherButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                teacherButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.green_teacher_sm, 0, 0);
                teacherButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.btn_student:
                MainActivity.CHILD_TAG = CHILD_TAG_STUDENT;
                if (lastclicked != 0) {
                    if (lastclicked == view.getId()) return;
                    changeLastClicked(lastclicked);
                }
                fragment = new StudentOtherFragment();
                fragment.setArguments(args);
                getChildFragmentManager().beginTransaction().
                        replace(R.id.child_fragment_container_other
                                , fragment, CHILD_TAG_STUDENT)
                        .commitAllowingStateLoss();
                lastclicked = view.getId();
                studentButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                studentButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.green_student_sm, 0, 0);
                studentButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.btn_buddy:
                MainActivity.CHILD_TAG = CHILD_TAG_BUDDY;
                // Cancels every pending NetworkCalls request before the early return, so the
                // cancel happens even when buddy is already the active tab.
                NetworkCalls.getInstance().cancelAll();
                if (lastclicked != 0) {
                    if (lastclicked == view.getId()) return;
                    changeLastClicked(lastclicked);
                }
                fragment = new BuddyOtherFragment();
                fragment.setArguments(args);
                getChildFragmentManager().beginTransaction().
                        replace(R.id.child_fragment_container_other,
                                fragment, CHILD_TAG_BUDDY)
                        .commitAllowingStateLoss();
                lastclicked = view.getId();
                buddyButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                buddyButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.green_buddy_sm, 0, 0);
                buddyButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.btn_friends:
                MainActivity.CHILD_TAG = CHILD_TAG_FRIENDS;
                if (lastclicked != 0) {
                    if (lastclicked == view.getId()) return;
                    changeLastClicked(lastclicked);
                }
                fragment = new FriendsFragment();
                fragment.setArguments(args);
                getChildFragmentManager().beginTransaction().
                        replace(R.id.child_fragment_container_other, fragment, CHILD_TAG_FRIENDS)
                        .commitAllowingStateLoss();
                lastclicked = view.getId();
                friendsButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                friendsButton.setCompoundDrawablesWithIntrinsicBounds(0
                        , R.drawable.friends_green_sm, 0, 0);
                friendsButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            // Visibility flips right away instead of waiting for the server. Its response carries
            // the purpose "add_favorite", which onReponse does not match, so only an error toast
            // can follow.
            case R.id.favorite_btn:
                addFavorite();
                unfavorite_btn.setVisibility(View.VISIBLE);
                favorite_btn.setVisibility(View.GONE);
                break;
            case R.id.unfavorite_btn:
                removeFavorite();
                unfavorite_btn.setVisibility(View.GONE);
                favorite_btn.setVisibility(View.VISIBLE);
                break;
            case R.id.rate_me:
                // Removes the current child synchronously before the activity's frame is replaced
                // with the review screen. Adding it to the back stack means Back returns to this
                // profile.
                removeChildFragments();
                fragment = new ReviewOtherFragment();
                Bundle arg = new Bundle();
                arg.putString("shared_email", mFriend.getEmailID());
                arg.putString("shared_name", mFriend.getName());
                arg.putFloat("sahred_rating", mFriend.getRating());
                arg.putBoolean("shared_profession_buddy", mFriend.isBuddy());
                arg.putBoolean("shared_profession_student", mFriend.isStudent());
                arg.putBoolean("shared_profession_teacher", mFriend.isTeacher());
                fragment.setArguments(arg);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment,
                        "rate_me").addToBackStack(null).commitAllowingStateLoss();
                break;
            case R.id.add_friend_btn:
                // The signed-in user goes in "email" and the viewed user in "friend_email", with
                // action "sent"; a success response swaps the add button for already_sent_btn.
                String url = NetworkCalls.getInstance().getURL("friendsURL");
                Map<String, String> params = new HashMap<>();
                params.put("email", sharedData.getEmailID());
                params.put("friend_email", mFriend.getEmailID());
                params.put("action", "sent");
                progress_bar.setVisibility(View.VISIBLE);
                new DataFetching(this, sharedData).postCalls(url, params, "add_friend");
                break;
            case R.id.accept_request_btn:
                acceptUnfriendReq("accept");
                break;
            case R.id.unfriend_btn:
                acceptUnfriendReq("unfriend");
                // Chat is hidden before the unfriend response arrives, and a successful response
                // hides it again.
                chat_btn.setVisibility(View.GONE);
                break;
            case R.id.recommendto_btn:
                removeChildFragments();
                openRecommendScreen();
                break;
            case R.id.block_container:
                // Blocks the viewed user on behalf of the signed-in user; on success onReponse
                // hides both favorite buttons and shows the unblock container.
                String url1 = NetworkCalls.getInstance().getURL("blockuserURL");
                Map<String, String> params1 = new HashMap<>();
                params1.put("user_from", sharedData.getEmailID());
                params1.put("user_to", mFriend.getEmailID());
                progress_bar.setVisibility(View.VISIBLE);
                String purpose = block_text.getText().toString();
                new DataFetching(this, sharedData).postCalls(url1, params1, "block");
                break;
            // The unblock button and the unblock container send the same request.
            case R.id.unblock_btn:
            case R.id.unblock_container:
                String url2 = NetworkCalls.getInstance().getURL("unblockuserURL");
                Map<String, String> params2 = new HashMap<>();
                params2.put("user_from", sharedData.getEmailID());
                params2.put("user_to", mFriend.getEmailID());
                progress_bar.setVisibility(View.VISIBLE);
                new DataFetching(this, sharedData).postCalls(url2, params2, "unblock");
                break;
            case R.id.chat_btn:
                // The whole Friends object travels to the chat screen as the "shared_friend"
                // extra, and the push-up animation replaces the default transition.
                Intent intent = new Intent(getContext(), ChatActivity.class);
                intent.putExtra("shared_friend", mFriend);
                getContext().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                break;
        }
    }

    /**
     * commitNow runs the removal at once, so the child is gone before the caller changes the
     * activity's frame. lastclicked is not reset, so the highlighted tab stays the same.
     */
    private void removeChildFragments() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.child_fragment_container_other);
        getChildFragmentManager().beginTransaction()
                .remove(fragment)
                .commitNow();
    }

    /**
     * Passes the whole Friends object to the recommend screen and adds the change to the back
     * stack, so Back returns here.
     */
    private void openRecommendScreen() {
        Bundle arg = new Bundle();
        arg.putParcelable("shared_friend", mFriend);
        Fragment fragment = new RecommendOtherFragment();
        fragment.setArguments(arg);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment,
                "recommend_me").addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Compared with the add-friend request, the roles are swapped: "email" is the viewed user and
     * "friend_email" is the signed-in user. "accept" maps to the purpose "request_accept",
     * "unfriend" keeps its name, and any other action sends an empty purpose that no branch in
     * onReponse matches.
     */
    private void acceptUnfriendReq(String action) {
        String url = NetworkCalls.getInstance().getURL("friendsURL");
        Map<String, String> params = new HashMap<>();
        params.put("friend_email", sharedData.getEmailID());
        params.put("email", mFriend.getEmailID());
        params.put("action", action);
        String purpose = "";
        if (action.equals("accept")) {
            purpose = "request_accept";
        } else if (action.equals("unfriend")) {
            purpose = "unfriend";
        }
        progress_bar.setVisibility(View.VISIBLE);
        new DataFetching(this, sharedData).postCalls(url, params, purpose);
    }

    /**
     * Shared callback for every POST from this fragment. A null response or the text "error" hides
     * the progress bar and shows a toast while the fragment is added, and the buttons stay as they
     * were.
     */
    @Override
    public void onReponse(String response, String purpose) {
        // The isAdded check stops the handler from touching views after the fragment has left its
        // activity. A successful response with a purpose no branch matches, such as
        // "add_favorite", only hides the progress bar.
        if (response != null && !response.equals("error")) {
            if (!isAdded()) {
                return;
            }
            Log.d("prifile other", "purpose :" + purpose);
            progress_bar.setVisibility(View.GONE);
            if (purpose.equals("add_friend")) {
                add_friend_btn.setVisibility(View.GONE);
                already_sent_btn.setVisibility(View.VISIBLE);
            } else if (purpose.equals("request_accept")) {
                accept_request_btn.setVisibility(View.GONE);
                unfriend_btn.setVisibility(View.VISIBLE);
                chat_btn.setVisibility(View.VISIBLE);
                already_sent_btn.setVisibility(View.GONE);
            } else if (purpose.equals("unfriend")) {
                unfriend_btn.setVisibility(View.GONE);
                add_friend_btn.setVisibility(View.VISIBLE);
                chat_btn.setVisibility(View.GONE);
                already_sent_btn.setVisibility(View.GONE);
            } else if (purpose.equals("block")) {
                block_container.setVisibility(View.INVISIBLE);
                unblock_container.setVisibility(View.VISIBLE);
                favorite_btn.setVisibility(View.GONE);
                unfavorite_btn.setVisibility(View.GONE);
            } else if (purpose.equals("unblock")) {
                // mFriend.isFavorite() is never changed by the favorite buttons in this class, so
                // this restores the favorite state the profile was loaded with.
                unblock_container.setVisibility(View.INVISIBLE);
                block_container.setVisibility(View.VISIBLE);
                if (mFriend.isFavorite()) {
                    favorite_btn.setVisibility(View.GONE);
                    unfavorite_btn.setVisibility(View.VISIBLE);
                } else {
                    favorite_btn.setVisibility(View.VISIBLE);
                    unfavorite_btn.setVisibility(View.GONE);
                }
            }
        } else if (isAdded()) {
            progress_bar.setVisibility(View.GONE);
            Toast.makeText(getContext(), R.string.general_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the same purpose as addFavorite and differs only in the "remove" action. The progress
     * bar is not shown for either call.
     */
    private void removeFavorite() {
        String url = NetworkCalls.getInstance().getURL("favoriteURL");
        Map<String, String> params = new HashMap<>();
        params.put("email", sharedData.getEmailID());
        params.put("friend_email", mFriend.getEmailID());
        params.put("action", "remove");
        new DataFetching(this, sharedData).postCalls(url, params, "add_favorite");
    }

    private void addFavorite() {
        String url = NetworkCalls.getInstance().getURL("favoriteURL");
        Map<String, String> params = new HashMap<>();
        // Builds its own SharedPreferenceData from the context rather than using sharedData, and
        // hands that same instance to DataFetching.
        SharedPreferenceData sharedPreferenceData = new SharedPreferenceData(getContext());
        params.put("email", sharedPreferenceData.getEmailID());
        params.put("friend_email", mFriend.getEmailID());
        params.put("action", "add");
        new DataFetching(this, sharedPreferenceData).postCalls(url, params, "add_favorite");
    }

    /**
     * Stores the given id in lastclicked but always styles feedButton; both callers pass
     * R.id.btn_feed.
     */
    private void loadFeedFragment(int id) {
        Bundle bundleArgs = new Bundle();
        bundleArgs.putString("shared_email", mFriend.getEmailID());
        Fragment fragment = new HomeFragment();
        fragment.setArguments(bundleArgs);
        getChildFragmentManager().beginTransaction().
                replace(R.id.child_fragment_container_other
                        , fragment, CHILD_TAG_FEED).commitAllowingStateLoss();
        lastclicked = id;
        feedButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        feedButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.feed_green_sm, 0, 0);
        feedButton.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Puts the given tab button back in its unselected style; an id that matches no tab changes
     * nothing.
     */
    private void changeLastClicked(int lastClickedView) {
        switch (lastClickedView) {
            case R.id.btn_teacher:
                teacherButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                teacherButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.white_teacher_sm, 0, 0);
                teacherButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_student:
                studentButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                studentButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.white_student_sm, 0, 0);
                studentButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_buddy:
                buddyButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                buddyButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.white_buddy_sm, 0, 0);
                buddyButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_friends:
                friendsButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                friendsButton.setCompoundDrawablesWithIntrinsicBounds(0
                        , R.drawable.friends_white_sm, 0, 0);
                friendsButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_feed:
                feedButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                feedButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.feed_white_sm, 0, 0);
                feedButton.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Callback a host can use to receive uris from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
