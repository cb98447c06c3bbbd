/*
 * Shows people recommended to the signed-in user in a list loaded from the server when the view is
 * created. onCreateView binds the views and builds the adapter, list, handler and preference
 * store. onViewCreated then relies on all of these when it calls getRecommendations, so the two
 * must run in that order. getRecommendations posts the stored email, and the reply comes back
 * through onReponse, which parses it into Friends for the adapter or shows the empty or error
 * state. Tapping a row reaches onClick, which posts a fragment transaction that swaps in that
 * person's profile.
 */
package com.example.com.skillset.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.com.skillset.MainActivity;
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

public class RecommendationFragent extends Fragment implements DataFetching.OnResponse, FriendsAdapter.FriendOnClickHandler {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FriendsAdapter friendsAdapter;
    private SharedPreferenceData sharedData;
    private Handler mHandler;
    /**
     * ButterKnife fills these in onCreateView and unbind sets them back to null in onDestroyView,
     * so they are only usable between those two calls.
     */
    @BindView(R.id.recommend_list)
    RecyclerView recommend_list;
    @BindView(R.id.no_recommend)
    TextView no_recommend;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.no_network)
    TextView no_network;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * Receives every friend parsed from replies, and the adapter is handed this same list.
     */
    private ArrayList<Friends> recommendList;
    private Unbinder unbind;
    public RecommendationFragent() {
        // Required empty public constructor
    }

    /**
     * Stores both values in the argument bundle, which the framework keeps when it recreates the
     * fragment; onCreate reads them back into mParam1 and mParam2.
     */
    public static RecommendationFragent newInstance(String param1, String param2) {
        RecommendationFragent fragment = new RecommendationFragent();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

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
        View view=inflater.inflate(R.layout.fragment_recommendation_fragent, container, false);
        // Binding must run before any bound view is used. The returned Unbinder is released in
        // onDestroyView.
        unbind = ButterKnife.bind(this,view);
        friendsAdapter = new FriendsAdapter(this);
        recommend_list.setLayoutManager(new LinearLayoutManager(getContext()));
        recommend_list.setAdapter(friendsAdapter);
        recommendList = new ArrayList<>();
        // Created on the main thread in onCreateView, so tasks that onClick posts run on the main
        // thread's queue.
        mHandler = new Handler();
        sharedData = new SharedPreferenceData(getContext());
        return  view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRecommendations();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbind.unbind();
    }

    private void getRecommendations() {
        NetworkCalls networkCalls = NetworkCalls.getInstance();
        // Offline, only the no-network message is shown: no request is sent and the progress bar
        // stays hidden.
        if(!networkCalls.isConnected()){
            no_network.setVisibility(View.VISIBLE);
            return;
        }
        String URL = networkCalls.getURL("getrecommendationsURL");
        Map<String,String> jsonData = new HashMap<>();
        String email = sharedData.getEmailID();
        Bundle bundle = getArguments();
        jsonData.put("email", email);
        // Stays visible until onReponse runs while the fragment is added, which hides it for both
        // good and failed replies.
        progress_bar.setVisibility(View.VISIBLE);
        // The reply comes back through onReponse on this fragment, tagged with the method name
        // "get_recommendations".
        DataFetching dataFetching = new DataFetching(this,sharedData);
        dataFetching.postCalls(URL,jsonData,"get_recommendations");
        // Clears the recommendation notifications for this email as soon as the request is sent,
        // before any reply arrives.
        DataFetching.clearNotifications((MainActivity) getActivity(),email,"recommendations");
    }

    /**
     * Does nothing while mListener is null, which it is again after onDetach.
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

    @Override
    public void onReponse(String response, String method) {
        // Null and "error" replies hide the progress bar and show the general error. isAdded keeps
        // a late reply from touching a detached fragment.
        if(response!=null && !response.equals("error") && isAdded()){
            progress_bar.setVisibility(View.GONE);
            JSONUtils jsonUtils = new JSONUtils();
            try {
                JSONObject object = new JSONObject(response);
                // The reply must be an object whose "data" key holds an array; any other shape
                // throws JSONException and ends in the error toast. For example,
                // {"data":[{...},{...}]} gives arrlength 2 and adds two Friends.
                JSONArray recommendObject_list = object.getJSONArray("data");
                ArrayList<String[]> skillList = new ArrayList<>();
                int arrlength = recommendObject_list.length();
                if(arrlength>0){
                    for(int i=0;i<arrlength;++i){
                        JSONObject jsonObject = recommendObject_list.getJSONObject(i);
                        // If an entry fails to parse, it throws, and the friends added before it
                        // stay in recommendList without the list being handed to the adapter.
                        Friends friends = jsonUtils.readJSONFriend(jsonObject,"RECOMMEND","0");
                        recommendList.add(friends);
                    }
                    if(recommendList.size()>0){
                        // Only a non-empty list reaches the adapter; an empty "data" array shows
                        // the no-recommendation message instead.
                        friendsAdapter.setFriendList(recommendList);
                    }else{
                        no_recommend.setVisibility(View.VISIBLE);
                    }
                }else{
                    no_recommend.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The progress bar was already hidden above, so a malformed reply only needs the
                // toast.
                Toast.makeText(getContext(), getString(R.string.general_error), Toast.LENGTH_SHORT).show();
            }
        } else if (isAdded()) {
            progress_bar.setVisibility(View.GONE);
            Toast.makeText(getContext(), getString(R.string.general_error), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(Friends onClick_friend) {
        final Bundle fragBundle = new Bundle();
        fragBundle.putParcelable("search_or_friend",onClick_friend);
        // Posting to mHandler runs the transaction on a later pass of the message loop, after the
        // click callback has returned; getActivity() is read at that point.
        Runnable mTask = new Runnable() {
            @Override
            public void run() {
                Fragment frag = new ProfileOtherFragment();
                frag.setArguments(fragBundle);
                // addToBackStack lets Back pop the profile and restore this fragment in
                // R.id.frame.
                FragmentTransaction transaction =
                        getActivity().getSupportFragmentManager().beginTransaction().
                                addToBackStack(null);
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.replace(R.id.frame, frag,"recommendation_details");
                transaction.commit();
            }
        };
        mHandler.post(mTask);
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
