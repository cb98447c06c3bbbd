package com.example.com.skillset.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.com.skillset.adapter.FriendsAdapter;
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
 * The friends tab: lists the friends of the user whose email is in the "shared_email" argument, or
 * of the signed-in user without arguments, and opens the tapped friend's profile.
 */
public class FriendsFragment extends Fragment implements DataFetching.OnResponse, FriendsAdapter.FriendOnClickHandler {

    private FriendsAdapter friendsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView friends_list = (RecyclerView) inflater.inflate(R.layout.fragment_friends, container, false);
        friendsAdapter = new FriendsAdapter(this);
        friends_list.setLayoutManager(new LinearLayoutManager(getContext()));
        friends_list.setAdapter(friendsAdapter);
        SharedPreferenceData sharedData = new SharedPreferenceData(getContext());
        Map<String, String> params = new HashMap<>();
        params.put("email", getArguments() != null ? getArguments().getString("shared_email") : sharedData.getEmailID());
        new DataFetching(this, sharedData).postCalls(NetworkCalls.getInstance().getURL("getfriendsURL"), params,
                Config.GET_FRIENDS);
        return friends_list;
    }

    @Override
    public void onReponse(String response, String purpose) {
        if (!isAdded()) {
            return;
        }
        if (!purpose.equals(Config.GET_FRIENDS)) {
            Toast.makeText(getContext(), R.string.general_error, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONArray data = new JSONObject(response).getJSONArray("data");
            ArrayList<Friends> friends = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                friends.add(JSONUtils.readJSONFriend(data.getJSONObject(i), "FRIENDS", "0"));
            }
            friendsAdapter.setFriendList(friends);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Opens the friend's profile over the whole frame, as the other lists of users do; Back returns here. */
    @Override
    public void onClick(Friends friend) {
        Bundle args = new Bundle();
        args.putParcelable("search_or_friend", friend);
        Fragment fragment = new ProfileOtherFragment();
        fragment.setArguments(args);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment, "friend_profile")
                .addToBackStack(null).commitAllowingStateLoss();
    }
}
