/*
 * Lists the signed-in user's favourites and opens a profile when one is tapped. onCreateView binds
 * the views and calls getFavorites, which posts the stored email when a connection exists and
 * otherwise shows the no-network text. onReponse parses "data" into Friends, appends them to
 * favritesList and hands that list to FriendsAdapter. onClick posts a Runnable to mHandler that
 * replaces the R.id.frame container with ProfileOtherFragment carrying the tapped friend.
 */
package com.example.com.skillset.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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

public class FavoritesFragment extends Fragment implements FriendsAdapter.FriendOnClickHandler, DataFetching.OnResponse {

    @BindView(R.id.fav_list) RecyclerView fav_list;
    @BindView(R.id.no_fav) TextView no_fav;
    @BindView(R.id.no_network) TextView no_network;
    /**
     * This progress bar is found by an id from com.facebook.R, not from the app's own R.
     */
    @BindView(com.facebook.R.id.progress_bar) ProgressBar progress_bar;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private Unbinder unbind;

    private String mParam1;
    private String mParam2;
    private FriendsAdapter friendsAdapter;
    /**
     * Created in onCreateView, so it posts onto the main thread's looper.
     */
    private Handler mHandler;
    /**
     * Parsed favourites in response order, appended on every successful response for this view.
     */
    private ArrayList<Friends> favritesList;

    private OnFragmentInteractionListener mListener;

    public FavoritesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FavoritesFragment.
     */
    public static FavoritesFragment newInstance(String param1, String param2) {
        FavoritesFragment fragment = new FavoritesFragment();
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

        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        unbind = ButterKnife.bind(this,view);

        friendsAdapter = new FriendsAdapter(this);
        favritesList = new ArrayList<>();
        fav_list.setLayoutManager(new LinearLayoutManager(getContext()));
        fav_list.setAdapter(friendsAdapter);

        mHandler = new Handler();

        // Each new view fires a new request.
        getFavorites();
        return view;
    }

    private void getFavorites() {
        NetworkCalls nconn = NetworkCalls.getInstance();
        // Without a connection no request is sent, so onReponse never runs.
        if (nconn.isConnected()){
            progress_bar.setVisibility(View.VISIBLE);
            String favUrl = nconn.getURL("getfavoriteURL");
            SharedPreferenceData sharedPreferenceData = new SharedPreferenceData(getContext());
            Map<String, String> data = new HashMap<>();
            // The email id stored in shared preferences identifies whose favourites to fetch.
            data.put("email",sharedPreferenceData.getEmailID());
            new DataFetching(this,sharedPreferenceData).postCalls(favUrl,data,"get_favorites");
        }else {
            no_network.setVisibility(View.VISIBLE);
        }
    }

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
        // Unbinding nulls the four bound view fields through FavoritesFragment_ViewBinding.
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

    @Override
    public void onClick(Friends friend) {
        Bundle bundle = new Bundle();
        // The tapped friend goes to the profile screen as a Parcelable under "search_or_friend".
        bundle.putParcelable("search_or_friend",friend);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // replace fragment
                Fragment fragment = new ProfileOtherFragment();
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // Adding to the back stack lets Back return to this list.
                FragmentTransaction transaction = fragmentManager.beginTransaction().addToBackStack(null);
                transaction.setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out);
                transaction.replace(R.id.frame,fragment,"favorites");
                transaction.commit();
            }
        };
        // Posting runs the transaction after the current click handling returns, not inside it.
        mHandler.post(runnable);
    }

    @Override
    public void onReponse(String response, String tag) {
        if (response != null && !response.equals("error")){
            JSONObject getResponsObj;
            // The bar is hidden for any non-error response, before parsing starts.
            if (isAdded()){
                progress_bar.setVisibility(View.GONE);
            }

            JSONUtils jsonUtils = new JSONUtils();
            try {
                getResponsObj = new JSONObject(response);
                JSONArray dataArr = getResponsObj.getJSONArray("data");
                ArrayList<Friends> friendlist = new ArrayList<>();
                int datalen = dataArr.length();
                if (datalen > 0){
                    for (int index = 0; index < datalen; index++){
                        Friends friend = jsonUtils.readJSONFriend(dataArr.getJSONObject(index),"FAV","0");
                        // Entries are added to the field list, so a repeated response appends a
                        // second copy of each favourite.
                        favritesList.add(friend);
                    }

                    if (favritesList.size() > 0){
                        friendsAdapter.setFriendList(favritesList);
                    }
                }else if (isAdded()){
                    no_fav.setVisibility(TextView.VISIBLE);
                }
            } catch (JSONException e) {
                // A parse error is only printed; the progress bar is already hidden and no toast
                // appears.
                e.printStackTrace();
            }
        } else if (isAdded()){
            // A null or "error" response hides the bar and shows the general error toast.
            progress_bar.setVisibility(View.GONE);
            Toast.makeText(getContext(), getString(R.string.general_error), Toast.LENGTH_SHORT).show();
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
