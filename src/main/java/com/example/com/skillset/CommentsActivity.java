/*
 * Lists the comments on one feed item and lets the user add one. The feed id comes from the
 * "FEEDID" extra: onCreate requests the existing comments, and the send button posts a new comment
 * for the same id. Both requests go through one shared DataFetching instance, and their replies
 * return to onReponse. onReponse parses the "data" array with readJSON, appends each entry to
 * commentsArrList and hands the whole list to CommentsAdapter. The progress bar is shown when a
 * request starts and hidden when any reply arrives.
 */
package com.example.com.skillset;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.com.skillset.adapter.CommentsAdapter;
import com.example.com.skillset.data.Comments;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.trius.skillsavvy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentsActivity extends AppCompatActivity implements View.OnClickListener, DataFetching.OnResponse,CommentsAdapter.CommentsOnClickHandler {

    @BindView(R.id.send_comment)ImageView send_comment;
    @BindView(R.id.commenttext)TextView commenttext;
    @BindView(R.id.comments_recycler_view) RecyclerView comments_recycler_view;
    @BindView(R.id.progress) ProgressBar progress;

    private CommentsAdapter commentsAdapter;
    private DataFetching dataFetch;
    private SharedPreferenceData sharedData;
    /**
     * Only ever grows. Rows from an "add_comment" reply are added after the ones already loaded.
     */
    private ArrayList<Comments> commentsArrList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        ButterKnife.bind(this);

        sharedData = new SharedPreferenceData(this);
        dataFetch = new DataFetching(this,sharedData);
        commentsArrList = new ArrayList<>();
        commentsAdapter = new CommentsAdapter(this);
        comments_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        comments_recycler_view.setAdapter(commentsAdapter);
        Intent extras = getIntent();
        // Without this extra nothing is loaded, and onClick also sends nothing.
        if(extras.hasExtra("FEEDID")) {
            int feedID = extras.getIntExtra("FEEDID", 0);
            getComments(feedID);
        }

        send_comment.setOnClickListener(this);
    }

    private void getComments(int feedID){
        String url = NetworkCalls.getInstance().getURL("getcommentsURL");

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("email", sharedData.getEmailID());
        dataMap.put("feed_id",String.valueOf(feedID));
        progress.setVisibility(View.VISIBLE);
        dataFetch.postCalls(url, dataMap, "get_comments");
    }

    @Override
    public void onClick(View v) {
        String comment = commenttext.getText().toString();
        String url = NetworkCalls.getInstance().getURL("addcommentsURL");
        Intent extras = getIntent();
        if(extras.hasExtra("FEEDID")) {
            int feedID = extras.getIntExtra("FEEDID", 0);
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("email", sharedData.getEmailID());
            dataMap.put("feed_id",String.valueOf(feedID));
            // An empty comment returns before the progress bar is shown, so the bar is never left
            // visible for it.
            if(TextUtils.isEmpty(comment))
                return;
            dataMap.put("comment",comment);
            progress.setVisibility(View.VISIBLE);
            dataFetch.postCalls(url, dataMap, "add_comment");
        }
    }

    @Override
    public void onReponse(String response, String request_tag) {
        // Errors are not told apart by tag. Either request just hides the bar and leaves the list
        // and typed text as they are.
        if(response == null || response.equals("error")){
            progress.setVisibility(View.GONE);
            return;
        }
        // A usable response; a null or "error" one hid the bar above and returned.
        progress.setVisibility(View.GONE);
        if(request_tag.equals("get_comments")){
            try {
                JSONObject jObj = new JSONObject(response);
                JSONArray userArray = jObj.getJSONArray("data");
                int lenArray = userArray.length();
                if(lenArray > 0) {
                    for (int jIndex = 0; jIndex < lenArray; jIndex++) {
                        JSONObject jsonObject = userArray.getJSONObject(jIndex);
                        Comments comments = readJSON(jsonObject);
                        commentsArrList.add(comments);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty result leaves the adapter untouched rather than handing it an empty list.
            if(commentsArrList.size() > 0){
                commentsAdapter.setCommentsList(commentsArrList);
            }
        } else if(request_tag.equals("add_comment")){
            try {
                JSONObject jObj = new JSONObject(response);
                JSONArray userArray = jObj.getJSONArray("data");
                int lenArray = userArray.length();
                if(lenArray > 0) {
                    for (int jIndex = 0; jIndex < lenArray; jIndex++) {
                        JSONObject jsonObject = userArray.getJSONObject(jIndex);
                        Comments comments = readJSON(jsonObject);
                        commentsArrList.add(comments);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(commentsArrList.size() > 0){
                commentsAdapter.setCommentsList(commentsArrList);
            }
            commenttext.setText("");
        }
    }

    /**
     * Returns null if any of the six fields is missing. The callers add that null to the list
     * unchanged.
     */
    private Comments readJSON(JSONObject jsonObject){
        Comments comments = null;
        try {
            String feed_id = jsonObject.getString("feed_id");
            String comment = jsonObject.getString("comment");
            String created_at = jsonObject.getString("created_at");
            String profile_pic = jsonObject.getString("profile_pic");
            String user_name = jsonObject.getString("user_name");
            String user_email = jsonObject.getString("user_email");

            comments = new Comments(feed_id,user_email,user_name,profile_pic,comment,created_at);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comments;
    }

    @Override
    public void onClick(Comments comment) {

    }
}
