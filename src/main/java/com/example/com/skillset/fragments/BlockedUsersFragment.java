/*
 * Shows the current user's blocked users in a RecyclerView. onCreateView binds the views, creates
 * an empty adapter and list, and starts getBlockedUsers. When offline, that method only shows a
 * no-network message; otherwise it shows the progress bar and posts the stored email as
 * "user_from" through DataFetching. The reply arrives in onReponse, which hides the progress bar
 * and parses the "data" array into Friends. It then passes the list to FriendsAdapter, or shows
 * no_fav when the array is empty. Taps on list entries do nothing.
 */
package com.example.com.skillset.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.com.skillset.adapter.FriendsAdapter;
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

public class BlockedUsersFragment extends Fragment implements FriendsAdapter.FriendOnClickHandler,DataFetching.OnResponse {
    @BindView(R.id.fav_list)
    RecyclerView fav_list;
    private ArrayList<Friends> blockedList;
    private FriendsAdapter friendsAdapter;
    @BindView(R.id.no_fav)
    TextView no_fav;
    @BindView(R.id.no_network)
    TextView no_network;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    private Handler mHandler;
    private Unbinder unbind;

    /**
     * Keys under which newInstance stores its two strings in the arguments Bundle; onCreate reads
     * them back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public BlockedUsersFragment() {
    }

    /**
     * Arguments set here are kept by the fragment framework, so they are still there when the
     * system recreates the fragment through the empty constructor.
     */
    public static BlockedUsersFragment newInstance(String param1, String param2) {
        BlockedUsersFragment fragment = new BlockedUsersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, for example when built with new BlockedUsersFragment(), both params
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_blocked_users, container, false);
        // Binding must happen before any @BindView field is used below; the returned Unbinder is
        // kept for onDestroy.
        unbind = ButterKnife.bind(this,v);
        friendsAdapter = new FriendsAdapter(this);
        // A new view starts with an empty list, so only replies that arrive after this point are
        // collected into it.
        blockedList = new ArrayList();

        fav_list.setLayoutManager(new LinearLayoutManager(getContext()));
        fav_list.setAdapter(friendsAdapter);
        mHandler = new Handler();
        // The request starts from onCreateView, so every recreation of the view sends a new one.
        getBlockedUsers();
        return v;
    }

    private void getBlockedUsers() {
        NetworkCalls networkCalls = NetworkCalls.getInstance();
        // Offline, only the message appears; no request is sent and the progress bar stays hidden.
        if (!networkCalls.isConnected()) {
            no_network.setVisibility(View.VISIBLE);
        } else {
            progress_bar.setVisibility(View.VISIBLE);
            String url = networkCalls.getURL("getblocedkusersURL");
            SharedPreferenceData sharedPreferenceData = new SharedPreferenceData(getContext());
            Map<String, String> map = new HashMap<>();
            map.put("user_from", sharedPreferenceData.getEmailID());

            new DataFetching(this, sharedPreferenceData).postCalls(url, map, "getblockedusers");
        }
    }

    /**
     * Forwards the uri only when a listener is set; with mListener null the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; the binding throws IllegalStateException if unbind runs a
        // second time.
        unbind.unbind();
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

    @Override
    public void onClick(Friends singleFriend) {

    }

    @Override
    public void onReponse(String response, String flag) {
        // The reply can arrive after the fragment has left its activity; the progress bar is
        // touched only while the fragment is added.
        if (BlockedUsersFragment.this.isAdded()) {
            progress_bar.setVisibility(View.GONE);
        }
        // A null reply or the literal "error" changes nothing else on screen: the list stays empty
        // and no message appears.
        if (response != null && !response.equals("error")) {
            JSONUtils jsonUtils = new JSONUtils();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                // A reply without a "data" array throws here and ends in the catch block. For
                // example, {"data":[]} shows no_fav, and a "data" array with two objects adds two
                // Friends to the list.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                ArrayList<Friends> data = new ArrayList<>();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Friends friend = jsonUtils.readJSONFriend(jsonArray.getJSONObject(i), "BLOCK", "0");
                        // Entries are appended to blockedList, which is created once per view, so
                        // the adapter receives the whole accumulated list.
                        blockedList.add(friend);
                    }
                    if(blockedList.size()>0){
                        friendsAdapter.setFriendList(blockedList);
                    }
                }
                else if (isAdded()) {
                    // An empty "data" array shows the no-blocked-users message instead of the
                    // list, while the screen is there.
                    no_fav.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                // A parse failure is only logged; the progress bar is already hidden and the list
                // keeps its earlier entries.
                e.printStackTrace();
            }
        }
    }
}
