/*
 * RecyclerView adapter that shows each comment's user name and text together with a profile
 * picture loaded through Glide. Comments arrive through setCommentsList, which replaces the list
 * and redraws it; until then getItemCount reports zero rows. onCreateViewHolder inflates a
 * comments_list_item row and stores its context, which onBindViewHolder then gives to Glide, so
 * rows are always created before they are bound.
 */
package com.example.com.skillset.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.com.skillset.data.Comments;
import com.trius.skillsavvy.R;

import java.util.ArrayList;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentsAdapterViewHolder> {
    /**
     * Set once in the constructor and final, so the handler cannot be swapped later.
     */
    private final CommentsOnClickHandler mClickHandler;
    private ArrayList<Comments> commentsArrList;
    private Context mcontext;

    public interface CommentsOnClickHandler {
        void onClick(Comments comment);
    }

    /**
     * Looks up the row's views once when it is created, so binding only sets content.
     */
    public class CommentsAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public final TextView textView,user_name;
        public final ImageView profilePic,stu_img,teacher_img,bud_img;
        public CommentsAdapterViewHolder(View view) {
            super(view);
            textView = (TextView)view.findViewById(R.id.txtStatusMsg);
            user_name = (TextView)view.findViewById(R.id.user_name);
            profilePic = (ImageView)view.findViewById(R.id.profilePic);
            stu_img = (ImageView)view.findViewById(R.id.stu_img);
            teacher_img = (ImageView)view.findViewById(R.id.teacher_img);
            bud_img = (ImageView)view.findViewById(R.id.bud_img);

            // The holder registers itself as the row's click listener.
            view.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {}
    }

    public CommentsAdapter(CommentsOnClickHandler clickHandler) {
        mClickHandler = clickHandler;
    }


    @Override
    public CommentsAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View commentsAdapterView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.comments_list_item, viewGroup, false);
        // Stored for the Glide calls in onBindViewHolder, which always run after at least one row
        // has been created.
        mcontext = commentsAdapterView.getContext();
        return new CommentsAdapterViewHolder(commentsAdapterView);
    }

    @Override
    public void onBindViewHolder(CommentsAdapterViewHolder commentsAdapterViewHolder, int i) {
        Comments comments = commentsArrList.get(i);
        String profile_url = comments.getProfilePic();
        // A null or empty URL shows the bundled avatar; both branches load into the same
        // ImageView, so a recycled row's earlier request for that view is replaced and the old
        // picture is not kept.
        if(profile_url==null ||  profile_url.equals("")){
            Glide.with(mcontext)
                    .load(R.drawable.user_avatar)
                    .into(commentsAdapterViewHolder.profilePic);
        }else {
            // The URL is parsed into a Uri, the avatar shows while loading or if loading fails,
            // and dontAnimate turns off the fade-in.
            Glide.with(mcontext)
                    .load(Uri.parse(profile_url))
                    .dontAnimate()
                    .placeholder(R.drawable.user_avatar)
                    .into(commentsAdapterViewHolder.profilePic);
        }
        String username = comments.getUserName();
        commentsAdapterViewHolder.user_name.setText(username);
        String comment = comments.getComment();
        commentsAdapterViewHolder.textView.setText(comment);

    }

    @Override
    public int getItemCount() {
        // Returns 0 before setCommentsList has been called.
        if (null == commentsArrList) return 0;
        return commentsArrList.size();
    }

    public void setCommentsList(ArrayList<Comments> commentsList){
        // The caller's list is kept by reference, not copied.
        commentsArrList = commentsList;

        notifyDataSetChanged();

    }
}
