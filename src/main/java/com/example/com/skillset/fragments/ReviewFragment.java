/*
 * Shows reviews written about the signed-in user, with their average rating, in a list loaded from
 * the server. onCreateView binds the views and builds the adapter, list and preference store. It
 * then starts getReviews, so the request goes out before the view is returned. The reply comes
 * back through onReponse, which sets the rating bar and fills the adapter. Tapping a review
 * reaches onClick, which opens a chat with the person in that review.
 */
package com.example.com.skillset.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.com.skillset.ChatActivity;
import com.example.com.skillset.MainActivity;
import com.example.com.skillset.adapter.ReviewAdapter;
import com.example.com.skillset.data.Messages;
import com.example.com.skillset.data.Reviews;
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

public class ReviewFragment extends Fragment implements ReviewAdapter.ReviewOnClickHandler, DataFetching.OnResponse {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private float rating;
    private ReviewAdapter reviewAdapter;
    private SharedPreferenceData sharedPreferenceData;
    /**
     * Receives every review parsed from replies, and the adapter is handed this same list.
     */
    private ArrayList<Reviews> reviewArrlist;
    Unbinder unbinder;
    @BindView(R.id.ratingBar1)
    RatingBar ratingBar1;
    @BindView(R.id.reviews_tome_list)
    RecyclerView reviews_tome_list;
    @BindView(R.id.no_reviews)
    TextView no_reviews;
    @BindView(R.id.no_network)
    TextView no_network;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    public ReviewFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both values in the arguments bundle; onCreate reads them back into mParam1 and mParam2.
     */
    public static ReviewFragment newInstance(String param1, String param2) {
        ReviewFragment fragment = new ReviewFragment();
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
        View view= inflater.inflate(R.layout.fragment_review, container, false);
        // Binding has to finish before getReviews below, since getReviews uses no_network and
        // progress_bar.
        unbinder = ButterKnife.bind(this,view);
        reviewArrlist=new ArrayList<>();
        sharedPreferenceData=new SharedPreferenceData(getContext());
        reviewAdapter = new ReviewAdapter(this);
        reviews_tome_list.setLayoutManager(new LinearLayoutManager(getContext()));
        reviews_tome_list.setAdapter(reviewAdapter);
        getReviews();
        return view;
    }

    private void getReviews() {
        NetworkCalls n = NetworkCalls.getInstance();
        // Offline, only the no-network message shows and no request is made.
        if (!n.isConnected()) {
            no_network.setVisibility(View.VISIBLE);
            return;
        }
        progress_bar.setVisibility(View.VISIBLE);
        String URL = n.getURL("getreviewsURL");
        Map<String,String> fd= new HashMap<>();
        String uid = sharedPreferenceData.getEmailID();
        fd.put("email",uid);
        DataFetching reviewThread = new DataFetching(this,sharedPreferenceData);
        // This fragment receives the reply in onReponse, tagged "get_reviews". The review
        // notifications for this email are cleared right after sending, not after the reply
        // arrives.
        reviewThread.postCalls(URL, fd, "get_reviews");
        DataFetching.clearNotifications((MainActivity) getActivity(),uid,"reviews");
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
    public void onAttach(Context context) {
        super.onAttach(context);
    }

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

    @Override
    public void onClick(Reviews onClickChat) {
        // The chat starts with the reviewer's name, email, picture URI and online flag; the three
        // other message fields are empty strings.
        Messages msg = new Messages(onClickChat.getName(),onClickChat.getEmailId(),onClickChat.getProfilePicURI(),"","","",onClickChat.isOnline());
        Intent intent = new Intent(getContext(),ChatActivity.class);
        // The message travels under the key "shared_msg_chat", so whatever reads it must use the
        // same key.
        intent.putExtra("shared_msg_chat",msg);
        startActivity(intent);
    }


    @Override
    public void onReponse(String response, String method) {
        // The progress bar is hidden for every reply while the fragment is added, including null,
        // "error" and malformed replies, none of which shows any message.
        if(isAdded())
            progress_bar.setVisibility(View.GONE);
        if(response!=null && !response.equals("error") && isAdded()) {
            try {
                JSONObject o = new JSONObject(response);
                // The expected shape is {"data":{"avg":4.5,"review":[...]}}. A missing "avg"
                // leaves the rating at 0, while a missing "data" or "review" throws and is only
                // logged. For example, avg 4.5 with two entries sets 4.5 on the rating bar and
                // reads both entries.
                JSONObject data = o.getJSONObject("data");
                JSONArray reviewJArr = data.getJSONArray("review");
                float rat=0f;
                if(data.has("avg"))
                    rat=(float) data.getDouble("avg");
                JSONUtils reader = new JSONUtils();
                // The rating is set before the entries are read, so it still shows if reading a
                // later entry throws.
                this.ratingBar1.setRating(rat);
                int jlen = reviewJArr.length();
                if (jlen > 0) {
                    for (int i = 0; i < jlen; ++i) {
                        JSONObject reviewJson = reviewJArr.getJSONObject(i);
                        Reviews r = reader.readJSONReviews(reviewJson,"MYREVIEW");
                        // Entries the reader returns as null are skipped, so the list can hold
                        // fewer items than the array.
                        if(r!=null)
                            reviewArrlist.add(r);
                    }
                    // When every entry was skipped, the adapter is not updated and no_reviews
                    // stays hidden; that message appears only for an empty array.
                    if(reviewArrlist.size()>0){
                        reviewAdapter.setReviewist(reviewArrlist);
                    }
                } else {
                    if(isAdded())
                        no_reviews.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
