/*
 * Shows one chat conversation with another user, taken from either a Friends or a Messages intent
 * extra, and keeps its messages in chatMessagesList, which ChatAdapter displays. onCreate binds
 * the views, fills the header from the extra and asks the server for the first page of messages.
 * Scrolling up to the first item asks for the next older page, and the send button posts the typed
 * message. Every server reply returns through onReponse, which picks a branch by request tag to
 * append or prepend parsed messages. A local broadcast receiver, registered only between onResume
 * and onPause, appends pushed incoming messages at the end.
 */
package com.example.com.skillset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.com.skillset.adapter.ChatAdapter;
import com.example.com.skillset.app.Config;
import com.example.com.skillset.data.ChatMessage;
import com.example.com.skillset.data.Friends;
import com.example.com.skillset.data.Messages;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.trius.skillsavvy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends AppCompatActivity implements View.OnClickListener, DataFetching.OnResponse{
    private static final String TAG = ChatActivity.class.getSimpleName();

    @BindView(R.id.chat_recycler_view) RecyclerView chat_recycler_view;
    @BindView(R.id.user_name) TextView user_name;
    @BindView(R.id.user_profile_pic) CircleImageView user_profile_pic;
    @BindView(R.id.send_message) ImageView send_message;
    @BindView(R.id.recycler_progressbar) ProgressBar recycler_progressbar;
    @BindView(R.id.chat_text) EditText chat_text;
    @BindView(R.id.online_text)TextView online_text;

    private ChatAdapter chatAdapter;
    private LinearLayoutManager linearLayoutManager;
    private Friends mFriend;
    private Messages mMessages;
    private SharedPreferenceData sharedPreferenceData;
    /**
     * The one list behind the conversation: older pages are inserted at its front, while sent and
     * pushed messages are added at its end, so the newest message is last.
     */
    private ArrayList<ChatMessage> chatMessagesList;
    /**
     * Blocks a second older-page request while one is pending. It is set in onScrolled and cleared
     * by a "get_chat_more" reply or by any error reply.
     */
    private boolean isLoading = false;
    /**
     * Page number sent with every chat request. It is 1 for the first load and is raised before
     * each older-page request, so the first scroll to the top sends page 2. A failed request
     * lowers it again.
     */
    private int currentPage = 1;
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        chatAdapter = new ChatAdapter(getApplicationContext());
        linearLayoutManager = new LinearLayoutManager(this);
        chat_recycler_view.setLayoutManager(linearLayoutManager);
        chat_recycler_view.setAdapter(chatAdapter);
        chatMessagesList = new ArrayList<>();

        sharedPreferenceData = new SharedPreferenceData(this);
        send_message.setOnClickListener(this);

        // Pushed messages carry only their text. Id, sender ("otherUser") and time are fixed
        // strings, not server values.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals(Config.PUSH_NOTIFICATION)){
                    //process push notification message here
                    String message = intent.getStringExtra("chat_message");
                    // Inserting at the current size appends the message, then the view scrolls to
                    // the new last item.
                    int insertposition = chatMessagesList.size();
                    ChatMessage chatMessage = new ChatMessage("1",message,"otherUser","123");
                    chatMessagesList.add(insertposition, chatMessage);
                    chatAdapter.notifyItemInserted(insertposition);
                    chat_recycler_view.getLayoutManager().smoothScrollToPosition(chat_recycler_view,
                            null, chatAdapter.getItemCount()-1);

                }
            }
        };

        // A negative dy means the list is moving toward its top. An older page is requested only
        // when item 0 is visible and no load is pending.
        chat_recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(dy < 0 ) {
                    Log.d(TAG,"scrolling up");
                    Log.d(TAG,String.valueOf(linearLayoutManager.findFirstVisibleItemPosition() ));
                    int firstVisibleItemPos = linearLayoutManager.findFirstVisibleItemPosition();
                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    Log.d(TAG,"visibleitemcount :" + String.valueOf(visibleItemCount));
                    Log.d(TAG,"totalitemcount :" + String.valueOf(totalItemCount));
                    if(firstVisibleItemPos == 0 && !isLoading){
                        isLoading= true;
                        currentPage++;
                        recycler_progressbar.setVisibility(View.VISIBLE);
                        loadMoreMessages();
                    }
                }
            }
        });

        // A Friends extra takes precedence over a Messages extra. With neither, the header stays
        // empty and requests carry no "user_to".
        Intent extras = getIntent();
        if(extras.hasExtra("shared_friend")) {
            mFriend = extras.getParcelableExtra("shared_friend");
            loadData();
        }  else if (extras.hasExtra("shared_msg_chat")){
                mMessages = extras.getParcelableExtra("shared_msg_chat");
                loadData();
        }
        // Runs whether or not an extra was found, using currentPage 1.
        getLastMessages();
    }

    /**
     * Builds the same request as getLastMessages. Only the tag "get_chat_more" differs, and it
     * routes the reply to the branch that prepends the page.
     */
    private void loadMoreMessages(){
        String urls = NetworkCalls.getInstance().getURL("getChatMessagesURL");
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("user_from", sharedPreferenceData.getEmailID());
        if(mFriend != null){
            dataMap.put("user_to", mFriend.getEmailID());
        } else if (mMessages != null){
            dataMap.put("user_to",mMessages.getEmailID());
        }
        dataMap.put("page",String.valueOf(currentPage));
        DataFetching dataFetching = new DataFetching(this, sharedPreferenceData);
        dataFetching.postCalls(urls,dataMap,"get_chat_more");
    }

    /**
     * Requests the current page under tag "get_chat". onReponse appends that reply and scrolls to
     * the bottom.
     */
    private void getLastMessages(){
        String urls = NetworkCalls.getInstance().getURL("getChatMessagesURL");
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("user_from", sharedPreferenceData.getEmailID());
        if(mFriend != null){
            dataMap.put("user_to", mFriend.getEmailID());
        } else if (mMessages != null){
            dataMap.put("user_to",mMessages.getEmailID());
        }
        dataMap.put("page",String.valueOf(currentPage));
        DataFetching dataFetching = new DataFetching(this, sharedPreferenceData);
        dataFetching.postCalls(urls,dataMap,"get_chat");
    }
    /**
     * The receiver is only registered while the activity is in the foreground. Pushes that arrive
     * while it is paused never reach this list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter(Config.PUSH_NOTIFICATION));
    }
    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    /**
     * In the Friends path a null picture URI leaves the view as it was. In the Messages path it
     * loads the default avatar.
     */
    private void loadData(){
        if(mFriend != null){
            String name = mFriend.getName();
            String profilepicURI = mFriend.getProfilePicURI();
            if(profilepicURI != null){
                Glide.with(this).load(Uri.parse(profilepicURI)).dontAnimate()
                        .placeholder(R.drawable.user_avatar).into(user_profile_pic);

            }
            if(mFriend.isOnline())
                online_text.setText("online");
            else
                online_text.setText("offline");

            user_name.setText(name);
        } else if (mMessages != null){
            String name = mMessages.getUserName();
            String profilepicURI = mMessages.getProfilePic();
            if(profilepicURI != null){
                Glide.with(this).load(Uri.parse(profilepicURI)).dontAnimate()
                        .placeholder(R.drawable.user_avatar).into(user_profile_pic);
            } else {
                Glide.with(this).load(R.drawable.user_avatar).into(user_profile_pic);
            }
            if(mMessages.isLoggedIn())
                online_text.setText("online");
            else
                online_text.setText("offline");
            user_name.setText(name);
        }
    }

    /**
     * An empty text returns before anything is added or sent.
     */
    @Override
    public void onClick(View v) {
        String message = chat_text.getText().toString();
        String urls = NetworkCalls.getInstance().getURL("sendMessageURL");
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("user_from", sharedPreferenceData.getEmailID());
        if(mFriend != null){
            dataMap.put("user_to", mFriend.getEmailID());
        } else if (mMessages != null){
            dataMap.put("user_to",mMessages.getEmailID());
        }
        if(TextUtils.isEmpty(message))
            return;
        dataMap.put("message",message);
        // The message is added to the list before connectivity is checked. When offline it stays
        // on screen, the text is kept and only a toast appears.
        int insertposition = chatMessagesList.size();

        Calendar c = Calendar.getInstance();
        // Stamps the local message with the current hour and minute, for example "14:05", using
        // the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        String formattedDate = df.format(c.getTime());

        ChatMessage chatMessage = new ChatMessage("1",message,sharedPreferenceData.getEmailID(),formattedDate);
        chatMessagesList.add(insertposition, chatMessage);
        // With three or fewer messages in the list, the whole list is handed to the adapter.
        // Beyond that, only the inserted row is announced.
        if(insertposition > 2){
            chatAdapter.notifyItemInserted(insertposition);
        } else {
            chatAdapter.setMessageArrayList(chatMessagesList);;
        }

        if(NetworkCalls.getInstance().isConnected()) {
            if(chatAdapter.getItemCount() > 1){
                chat_recycler_view.getLayoutManager().smoothScrollToPosition(chat_recycler_view,
                        null, chatAdapter.getItemCount()-1);
            }
            chat_text.setText("");
            DataFetching dataFetching = new DataFetching(this, sharedPreferenceData);
            // The reply comes back under tag "send_message". onReponse only looks at it for the
            // error case.
            dataFetching.postCalls(urls, dataMap, "send_message");
        }
        else {
            Toast.makeText(this,R.string.err_network_message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReponse(String response, String request_tag) {
        // A failed call comes back tagged "error", whichever request it was. If an older page was
        // pending, the next scroll to the top asks for that page again.
        if(response == null || response.equals("error") || request_tag.equals("error")){
            if(isLoading){
                isLoading = false;
                currentPage--;
                recycler_progressbar.setVisibility(View.GONE);
            }
            return;
        }
        // First load: rows are appended in server order, the whole list is handed to the adapter,
        // and the view scrolls to the last row. An empty "data" array changes nothing.
        if(request_tag.equals("get_chat")){
            try {
                JSONObject jObj = new JSONObject(response);
                JSONArray usersArray = jObj.getJSONArray("data");
                int lenArray = usersArray.length();
                if(lenArray > 0) {
                    for (int jIndex = 0; jIndex < lenArray; jIndex++) {

                        JSONObject jsonObject = usersArray.getJSONObject(jIndex);
                        String id = jsonObject.getString("id");
                        String message = jsonObject.getString("message");
                        // Keeps the first five characters of the time, so "14:05:33" becomes
                        // "14:05". The time must be at least five characters long.
                        String time = jsonObject.getString("time").substring(0,5);
                        String date = jsonObject.getString("date");
                        // A date equal to today's, in yyyy-MM-dd form, is shown as "today", giving
                        // labels such as "today 14:05".
                        if (checkToday(date)) {
                            date = "today";
                        }
                        String user_from = jsonObject.getString("user_from");
                        ChatMessage chatMessage = new ChatMessage(id,message,user_from,
                                date + " "+ time);
                        chatMessagesList.add(chatMessage);
                    }

                    chatAdapter.setMessageArrayList(chatMessagesList);
                    if (chatAdapter.getItemCount() > 1) {
                        chat_recycler_view.getLayoutManager().smoothScrollToPosition(chat_recycler_view,
                                null, chatAdapter.getItemCount() - 1);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(request_tag.equals("get_chat_more")){
            // The loading flag is cleared before parsing, so a malformed or empty page still
            // allows another scroll-triggered request. An empty page does not lower currentPage,
            // so the next scroll asks for the page after it.
            isLoading = false;
            recycler_progressbar.setVisibility(View.GONE);

            try {
                JSONObject jObj = new JSONObject(response);
                JSONArray usersArray = jObj.getJSONArray("data");
                int lenArray = usersArray.length();
                if(lenArray > 0) {
                    for (int jIndex = 0; jIndex < lenArray; jIndex++) {

                        JSONObject jsonObject = usersArray.getJSONObject(jIndex);
                        String id = jsonObject.getString("id");
                        String message = jsonObject.getString("message");
                        String time = jsonObject.getString("time").substring(0,5);
                        String date = jsonObject.getString("date");
                        if (checkToday(date)) {
                            date = "today";
                        }
                        String user_from = jsonObject.getString("user_from");
                        ChatMessage chatMessage = new ChatMessage(id,message,user_from,
                                date + " "+ time);
                        // Inserting at jIndex keeps the page in server order ahead of the existing
                        // rows. Existing [C, D] plus a page [A, B] gives [A, B, C, D].
                        chatMessagesList.add(jIndex, chatMessage);
                    }

                    chatAdapter.setLoadMoreMessageArrayList(chatMessagesList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns true only when the string, after parsing without error, is identical to today's date
     * formatted with the same pattern. A date that parses but is written differently, for example
     * without zero padding, returns false.
     */
    private boolean checkToday(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // only validates the format
            dateFormat.parse(date);
            if (date.equals(dateFormat.format(new Date()))) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }
}
