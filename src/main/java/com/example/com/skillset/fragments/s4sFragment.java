/*
 * Shows skill-exchange entries as a vertical list and similar users as a swipeable pager, both
 * loaded by POST requests that start as soon as the view is created. onCreateView binds the views,
 * makes the empty lists and the adapter, then fires three requests through DataFetching. Each
 * reply comes back to onReponse with the purpose string that was given to postCalls, and that
 * string decides which list the parsed Friends join. Tapping a list row or a pager page posts a
 * transaction on the Handler that replaces R.id.frame with ProfileOtherFragment, passing the
 * tapped Friends as an argument. The bound views exist only from onCreateView until the unbind in
 * onDestroy.
 */
package com.example.com.skillset.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.com.skillset.adapter.FriendsAdapter;
import com.example.com.skillset.adapter.ViewPagerAdapter;
import com.example.com.skillset.app.Config;
import com.example.com.skillset.data.Friends;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.example.com.skillset.util.JSONUtils;
import com.trius.skillsavvy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the reply callback for every request it starts and as the tap handler for both
 * adapters, so all replies and taps arrive on this instance.
 */
public class s4sFragment extends Fragment implements DataFetching.OnResponse, FriendsAdapter.FriendOnClickHandler,ViewPagerAdapter.similarOnClickListener{

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Target of onButtonPressed, which does nothing while this is null; onDetach resets it to
     * null.
     */
    private OnFragmentInteractionListener mListener;
    private String mParam1;
    private String mParam2;

    /**
     * These four fields are package-private rather than private because the binding class assigns
     * them directly; they are null before ButterKnife.bind and after unbind.
     */
    @BindView(R.id.s4s_list)
    RecyclerView s4s_list;
    @BindView(R.id.no_s4s)
    TextView no_s4s;
    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.pager)
    ViewPager pager;

    private FriendsAdapter friendsAdapter;
    /**
     * Created in onCreateView on the thread that runs it, so posted runnables execute on that
     * thread in a later turn of its message loop.
     */
    private Handler mHandler;
    /**
     * Kept so onDestroy can clear the bindings; a second unbind throws IllegalStateException.
     */
    private Unbinder unbinder;

    /**
     * s4sList only grows: each "get_s4s" reply appends to it, and it is replaced only when
     * onCreateView runs again. similarList feeds the pager in the same way.
     */
    private ArrayList<Friends> s4sList,similarList;
    public s4sFragment() {

    }

    /**
     * Arguments stored in the Bundle are restored by the framework when the fragment is recreated,
     * which constructor parameters are not.
     */
    public static s4sFragment newInstance(String param1, String param2) {
        s4sFragment fragment = new s4sFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was made with the empty constructor instead of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_s4s, container, false);
        // Must run before any bound field is used, because the lines below touch s4s_list and the
        // request methods touch progress_bar.
        unbinder = ButterKnife.bind(this, view);


        friendsAdapter = new FriendsAdapter(this);

        // Created before any request is sent, so every reply has a list to append to.
        s4sList = new ArrayList<>();
        similarList = new ArrayList<>();

        s4s_list.setLayoutManager(new LinearLayoutManager(getContext()));
        s4s_list.setAdapter(friendsAdapter);

        mHandler = new Handler();

        // Replies are asynchronous and may arrive in any order, so onReponse sorts them by purpose
        // rather than by when they arrive.
        gets4sLists();
        gets4sList();
        getSimilarUsersList();

        return view;
    }

    /**
     * Posts the email and skill_exchange "1" to the notifications endpoint under the tag
     * Config.GETDATA, which onReponse's similar-users branch excludes.
     */
    private void gets4sLists() {
        Log.e("RAWADATA","ondata is called of the service");
        progress_bar.setVisibility(View.VISIBLE);

        String url = NetworkCalls.getInstance().getURL("getNotificationsURL");
        // Supplies the stored email and is handed to DataFetching for the request it builds.
        SharedPreferenceData sharedData = new SharedPreferenceData(getContext());

        Map<String, String> params = new HashMap<String, String>();
        params.put("email", sharedData.getEmailID());
        params.put("skill_exchange","1");

        DataFetching dataFetching = new DataFetching(this, sharedData);
        dataFetching.postCalls(url, params, Config.GETDATA);
    }


    /**
     * Uses the same endpoint and parameters as gets4sLists, but the tag "get_s4s" is the purpose
     * that onReponse parses into the list.
     */
    private void gets4sList() {
        Log.e("RAWADATA","ondata is called of the service");
        progress_bar.setVisibility(View.VISIBLE);

        String url = NetworkCalls.getInstance().getURL("getNotificationsURL");
        SharedPreferenceData sharedData = new SharedPreferenceData(getContext());

        Map<String, String> params = new HashMap<String, String>();
        params.put("email", sharedData.getEmailID());
        params.put("skill_exchange","1");

        DataFetching dataFetching = new DataFetching(this, sharedData);
        dataFetching.postCalls(url, params, "get_s4s");
    }

    /**
     * Sends only the email and shows no progress bar; its "similar_users" tag falls through to the
     * last branch of onReponse.
     */
    private void getSimilarUsersList() {
        String url = NetworkCalls.getInstance().getURL("getsimilarUsersURL");
        SharedPreferenceData sharedData = new SharedPreferenceData(getContext());

        Map<String, String> params = new HashMap<String, String>();
        params.put("email", sharedData.getEmailID());

        DataFetching dataFetching = new DataFetching(this, sharedData);
        dataFetching.postCalls(url, params, "similar_users");
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call the four bound fields are null, which is why onReponse checks isAdded
        // before using progress_bar and wraps its no_s4s and pager calls in catch blocks.
        unbinder.unbind();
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
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * A null reply or the literal "error" is dropped without touching the views. The
     * "network_error" body from DataFetching passes this check and goes on to the purpose tests.
     */
    @Override
    public void onReponse(String responce, String purpose) {
        if (responce != null && !responce.equals("error")) {
            if (isAdded()) {
                progress_bar.setVisibility(View.GONE);
            }
            // Each element of "data" needs a "details" object and the string fields "id",
            // "stu_skill" and "teach_skill". A missing field throws JSONException, which skips the
            // rest of the loop and the setFriendList call, while entries already appended stay in
            // s4sList.
            if(purpose.equals("get_s4s")){
                JSONUtils jsonUtils = new JSONUtils();
                try {
                    JSONObject rootJSON = new JSONObject(responce);
                    JSONArray jsonArray = rootJSON.getJSONArray("data");

                    ArrayList<Friends> s4sListfinal = new ArrayList<>();
                    int size = jsonArray.length();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            JSONObject jsonObject1 = jsonObject.getJSONObject("details");
                            // The user is read from the nested "details" object, but its id comes
                            // from the outer element's "id".
                            Friends friends = jsonUtils.readJSONFriend(jsonObject1,"S4S",jsonObject.getString("id"));
                            // For example, stu_skill "Guitar" and teach_skill "Spanish" give
                            // "Guitar for Spanish".
                            friends.setRecommendedBy(jsonObject.getString("stu_skill")+" for "+jsonObject.getString("teach_skill"));
                            s4sList.add(friends);
                        }
                        // The whole accumulated s4sList is passed, so a second "get_s4s" reply
                        // shows the earlier and the new entries together.
                        if(s4sList.size()>0){
                            friendsAdapter.setFriendList(s4sList);
                        }
                    }else{
                        try {
                            no_s4s.setVisibility(View.VISIBLE);
                        } catch (NullPointerException e) {
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else if(!purpose.equals(Config.GETDATA)){
                JSONUtils jsonUtils = new JSONUtils();
                try {
                    JSONObject rootJSON = new JSONObject(responce);
                    JSONArray jsonArray = rootJSON.getJSONArray("data");

                    int size = jsonArray.length();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            Friends friends = jsonUtils.readJSONFriend( jsonArray.getJSONObject(i),"SEARCH","0");
                            similarList.add(friends);
                            try {
                                // The adapter is rebuilt after each appended user, so the pager
                                // shows all of similarList once the loop ends; with three users it
                                // is set three times, the last time over all three. Padding of 40
                                // px per side with clipping turned off lets the neighbouring pages
                                // show at the edges, 20 px apart.
                                pager.setClipToPadding(false);
                                pager.setPadding(40, 0, 40, 0);
                                pager.setPageMargin(20);
                                pager.setAdapter(new ViewPagerAdapter(getContext(), similarList,s4sFragment.this));
                            } catch (Exception ex) {
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }
    }

    @Override
    public void onClick(Friends friend) {
        // The key "search_or_friend" is the argument under which ProfileOtherFragment receives the
        // tapped user.
        final Bundle bundle = new Bundle();
        bundle.putParcelable("search_or_friend", friend);

        // Posting defers the transaction to a later turn of the loop instead of committing it
        // inside the adapter's click callback; getActivity must still be non-null when the
        // runnable runs.
        final Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {

                ProfileOtherFragment profileFragment = new ProfileOtherFragment();
                profileFragment.setArguments(bundle);

                // addToBackStack lets Back return to this fragment instead of leaving the screen.
                FragmentTransaction fragmentTransaction = getActivity()
                        .getSupportFragmentManager()
                        .beginTransaction().addToBackStack(null);
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                        android.R.anim.fade_out);

                fragmentTransaction
                        .replace(R.id.frame, profileFragment,"favorites");
                fragmentTransaction.commit();

            }
        };
        mHandler.post(mPendingRunnable);
    }

    /**
     * Same navigation as onClick, triggered by a pager tap, differing only in the tag
     * "profile_details_locn" given to the replacing fragment.
     */
    @Override
    public void onClickSimilar(Friends friend) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("search_or_friend", friend);

        final Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {

                ProfileOtherFragment profileFragment = new ProfileOtherFragment();
                profileFragment.setArguments(bundle);

                FragmentTransaction fragmentTransaction = getActivity()
                        .getSupportFragmentManager()
                        .beginTransaction().addToBackStack(null);
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                        android.R.anim.fade_out);

                fragmentTransaction
                        .replace(R.id.frame, profileFragment,"profile_details_locn");
                fragmentTransaction.commit();
            }

        };
        mHandler.post(mPendingRunnable);
    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
