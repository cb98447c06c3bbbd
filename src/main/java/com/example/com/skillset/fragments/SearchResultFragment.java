/*
 * Shows search results passed in through the fragment's arguments and opens a profile on tap.
 * onCreateView reads "search_results" and "search_query", which must both be set, fills the
 * header, and hands the list to a FriendsAdapter that reports taps back through onClick. onClick
 * posts a transaction on mHandler that swaps a ProfileOtherFragment, carrying the tapped friend,
 * into R.id.frame.
 */
package com.example.com.skillset.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
import com.trius.skillsavvy.R;

import java.util.ArrayList;

/**
 * Lists the users that UserSearchCategory found (argument "search_results") under the summary of
 * what was searched ("search_query") and their count. Tapping one opens ProfileOtherFragment.
 */
public class SearchResultFragment extends Fragment implements FriendsAdapter.FriendOnClickHandler {

    @BindView(R.id.skills_searched)
    TextView skills_searched;
    @BindView(R.id.searched_location)
    TextView searched_location;
    @BindView(R.id.no_of_results)
    TextView no_of_results;
    @BindView(R.id.search_result_list)
    RecyclerView search_result_list;
    @BindView(R.id.search_progress)
    ProgressBar search_progress;

    private Unbinder unbinder;
    private Handler mHandler;

    public SearchResultFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The handler is made on the main thread during onCreateView, so work posted to it runs on
        // the main looper.
        mHandler = new Handler();
        ArrayList<Friends> results = getArguments().getParcelableArrayList("search_results");
        // The summary starts with a space, as UserSearchCategory builds it.
        skills_searched.setText(getArguments().getString("search_query").trim());
        // The wording follows the count: 1 gives "1 result", while 0 gives "0 results" and 3 gives
        // "3 results".
        no_of_results.setText(results.size() + (results.size() == 1 ? " result" : " results"));
        FriendsAdapter friendsAdapter = new FriendsAdapter(this);
        // A vertical linear layout lists one user per row.
        search_result_list.setLayoutManager(new LinearLayoutManager(getContext()));
        search_result_list.setAdapter(friendsAdapter);
        friendsAdapter.setFriendList(results);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    /** Posted, so the transaction runs after the click has been handled; Back returns here. */
    @Override
    public void onClick(Friends friend) {
        // The bundle is final so that the posted Runnable can capture it.
        final Bundle bundle = new Bundle();
        bundle.putParcelable("search_or_friend", friend);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = new ProfileOtherFragment();
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                // Custom animations apply only to operations added after this call, so it has to
                // come before replace.
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                // Replaces whatever fragment R.id.frame holds, this one included, and tags the new
                // one "profile_details" so it can be looked up by tag.
                transaction.replace(R.id.frame, fragment, "profile_details");
                transaction.commit();
            }
        });
    }
}
