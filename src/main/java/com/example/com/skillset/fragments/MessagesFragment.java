/*
 * Shows the signed-in user's received messages in a scrolling list and opens a chat when one is
 * tapped. onCreateView inflates the layout, binds the views through ButterKnife and attaches an
 * empty MessageAdapter. onViewCreated then runs getMessages, which posts the user's email through
 * DataFetching. The server's reply comes back through onReponse, which turns each "data" entry
 * into a Messages object, appends it to msgArrList and hands that list to the adapter. msgArrList
 * and messageAdapter are created in onCreateView, so a reply is only handled correctly once the
 * view exists.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.com.skillset.ChatActivity;
import com.example.com.skillset.MainActivity;
import com.example.com.skillset.adapter.MessageAdapter;
import com.example.com.skillset.data.Messages;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.example.com.skillset.ui.SimpleDividerItemDecoration;
import com.trius.skillsavvy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same instance handles row taps from the adapter and receives the network result from
 * DataFetching.
 */
public class MessagesFragment extends Fragment implements MessageAdapter.MessageOnClickHandler, DataFetching.OnResponse{

    /**
     * Keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private Unbinder unbinder;
    private MessageAdapter messageAdapter;
    /**
     * Created fresh in onCreateView and filled only by onReponse; the adapter is given this same
     * list once parsing ends.
     */
    private ArrayList<Messages> msgArrList;

    /**
     * ButterKnife.bind fills these fields through the generated MessagesFragment_ViewBinding,
     * which assigns them directly and so needs them to be non-private; unbind sets them back to
     * null.
     */
    @BindView(R.id.messages_list) RecyclerView messages_list;
    @BindView(R.id.no_network) TextView no_network;
    @BindView(R.id.no_messages) TextView no_messages;
    @BindView(R.id.progress_bar) ProgressBar progress_bar;

    public MessagesFragment() {}

    /**
     * The strings travel in the arguments Bundle, which the framework keeps when it recreates the
     * fragment, so onCreate can read them back after recreation.
     */
    public static MessagesFragment newInstance(String param1, String param2) {
        MessagesFragment fragment = new MessagesFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_messages, container, false);
        // Kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        // The adapter starts empty; rows appear only after onReponse calls setMessageArrayList.
        messageAdapter = new MessageAdapter(this);
        msgArrList = new ArrayList<>();
        messages_list.setLayoutManager(new LinearLayoutManager(getContext()));
        messages_list.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        messages_list.setAdapter(messageAdapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each newly created view triggers a fetch, and its results go into the fresh msgArrList
        // made in onCreateView.
        getMessages();
    }

    private void getMessages() {

        NetworkCalls networkCalls = NetworkCalls.getInstance();

        boolean isConnected = networkCalls.isConnected();
        // When offline, only the no-network text is shown: no request is sent and the progress bar
        // stays hidden.
        if (!isConnected) {
            no_network.setVisibility(View.VISIBLE);
            return;
        }

        String url = networkCalls.getURL("getMessagesURL");

        Map parms = new HashMap();

        SharedPreferenceData sharedPreferenceData = new SharedPreferenceData(getContext());
        String useremail = sharedPreferenceData.getEmailID();

        // The request is keyed by recipient, so the stored email of the signed-in user is sent as
        // "user_to".
        parms.put("user_to", useremail);

        // Shown before the request; each branch of onReponse hides it again while the fragment is
        // still added.
        progress_bar.setVisibility(View.VISIBLE);

        DataFetching dataFetching = new DataFetching(this, sharedPreferenceData);
        // The tag "get_messages" comes back as requestTag, but onReponse does not read it.
        dataFetching.postCalls(url, parms, "get_messages");

        // Runs as soon as postCalls returns, whatever the response turns out to be. The cast
        // requires the host activity to be a MainActivity, or it throws ClassCastException.
        DataFetching.clearNotifications((MainActivity)getActivity(), useremail, "messages");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Delegates to the binding's unbind, which throws IllegalStateException if called a second
        // time.
        unbinder.unbind();
    }

    /**
     * Forwards to mListener only when it is set; onDetach clears it, so calls after detaching do
     * nothing.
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
    public void onMessageClick(Messages selectedMsg) {
        // The putExtra overload used means Messages must be Parcelable or Serializable;
        // ChatActivity reads the value under the key "shared_msg_chat".
        Intent chatIntent = new Intent(getContext(), ChatActivity.class);
        chatIntent.putExtra("shared_msg_chat", selectedMsg);
        startActivity(chatIntent);
    }

    /**
     * A null result or the literal "error" hides the progress bar, shows the general error and
     * returns. Otherwise a "data" array is expected whose entries each carry all six fields. A
     * missing field throws JSONException partway through the loop; the earlier entries are still
     * listed, the progress bar is hidden and the general error shows.
     */
    @Override
    public void onReponse(String result, String requestTag) {

        if(result == null || result.equals("error")) {
            if(isAdded()) {
                progress_bar.setVisibility(View.GONE);
                Toast.makeText(getContext(), getString(R.string.general_error), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        try {
            JSONObject jObject = new JSONObject(result);
            JSONArray jArray = jObject.getJSONArray("data");

            int len = jArray.length();
            Log.e("RAWDATA","onresult is..."+len);

            if(len > 0) {

                // A reply can arrive after the fragment has gone, so views are only touched while
                // it is still added.
                if(isAdded()) {
                    progress_bar.setVisibility(View.GONE);
                }

                for (int i = 0; i < len; i++) {

                    jObject = jArray.getJSONObject(i);

                    String user_from_name = jObject.getString("user_from_name");
                    String user_from = jObject.getString("user_from");
                    String user_from_pic = jObject.getString("user_from_pic");
                    String message = jObject.getString("message");
                    String date = jObject.getString("date");

                    boolean isLoggedIn;
                    // A value of 1 marks the sender as logged in; any other integer, such as 0 or
                    // 2, gives false.
                    int user_from_login = jObject.getInt("user_from_login");

                    if(user_from_login == 1)
                        isLoggedIn = true;
                    else
                        isLoggedIn = false;

                    Messages messages = new Messages(user_from_name, user_from, user_from_pic, date, null, message, isLoggedIn);
                    msgArrList.add(messages);
                }

                // The adapter receives the list only after every entry has parsed; if parsing
                // fails, the catch block hands it over instead.
                messageAdapter.setMessageArrayList(msgArrList);

            } else {

                // An empty "data" array shows the no-messages text and leaves the adapter
                // untouched.
                if(isAdded()) {
                    progress_bar.setVisibility(View.GONE);
                    no_messages.setVisibility(View.VISIBLE);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
            // Also reached when the body is not a JSON object or lacks a "data" array, in which
            // case msgArrList may still be empty.
            messageAdapter.setMessageArrayList(msgArrList);
            if(isAdded()) {
                progress_bar.setVisibility(View.GONE);
                Toast.makeText(getContext(), getString(R.string.general_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
