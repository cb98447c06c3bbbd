/*
 * Shows conversations in a RecyclerView. Each row has a user name, the last message, a date, a
 * relative time, an online marker and a profile picture, all read from a Messages item.
 * setMessageArrayList replaces the list by reference and redraws every row. A tap on a row passes
 * the item at the holder's current adapter position to the MessageOnClickHandler.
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
import com.example.com.skillset.data.Messages;
import com.example.com.skillset.data.SharedPreferenceData;
import com.trius.skillsavvy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageAdapterViewHolder> {



    private Context mcontext;
    private SharedPreferenceData sharedData;
    private ArrayList<Messages> messageArrayList;
    private static final int SELF =100;
    private final  MessageOnClickHandler mClickHandler;

    public interface MessageOnClickHandler
    {
        void onMessageClick(Messages messages);
    }
    public MessageAdapter(final MessageOnClickHandler mClickHandler) {
        this.mClickHandler = mClickHandler;
    }

    @Override
    public MessageAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutId = R.layout.message_list_item;
        View view = inflater.inflate(layoutId, parent, false);

        // Saved for onBindViewHolder, which needs it for drawable lookups and Glide.
        mcontext=view.getContext();

        return new MessageAdapterViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MessageAdapterViewHolder holder, int position) {

        Messages messages = messageArrayList.get(position);
        holder.user_name.setText(messages.getUserName());
        holder.last_msg.setText(messages.getMessage());
        // msg_date shows getTimestamp and time shows getTimeago as given, and neither is formatted
        // here.
        holder.msg_date.setText(messages.getTimestamp());
        holder.time.setText(messages.getTimeago());
        String imgPath = messages.getProfilePic();

        // Both branches set a drawable, so a recycled holder never keeps the previous user's
        // online marker.
        boolean isOnline = messages.isLoggedIn();
        if(isOnline)
            holder.online_img.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.online));
        else
            holder.online_img.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.circle));

        // Only null falls back to the bundled avatar. Any other string, an empty one included, is
        // parsed as a URI and loaded, with the avatar as placeholder while it loads.
        if(imgPath != null)
        {
            Uri imgUri = Uri.parse(imgPath);
            Glide.with(mcontext)
                    .load(imgUri)
                    .dontAnimate()
                    .placeholder(R.drawable.user_avatar)
                    .into(holder.profilePic_image);
        }
        else
        {

            // Loading the avatar explicitly replaces any picture a recycled holder showed for an
            // earlier row.
            Glide.with(mcontext)
                    .load(R.drawable.user_avatar)
                    .into(holder.profilePic_image);
        }
    }


    @Override
    public int getItemCount() {
        // Zero before setMessageArrayList is first called.
        if (messageArrayList == null) return 0;
        return messageArrayList.size();

    }

    public void setMessageArrayList(ArrayList<Messages> messageArrayList) {

        // Keeps the caller's list object, not a copy, so bound rows read whatever that list holds.
        this.messageArrayList = messageArrayList;
        notifyDataSetChanged();
    }


    public class MessageAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public final TextView user_name, last_msg, msg_date, time;
        public final CircleImageView profilePic_image;
        public final  ImageView online_img;

        public MessageAdapterViewHolder(View view) {
            super(view);

            user_name = (TextView) view.findViewById(R.id.user_name);
            last_msg = (TextView) view.findViewById(R.id.last_msg);
            msg_date = (TextView) view.findViewById(R.id.msg_date);
            time = (TextView) view.findViewById(R.id.time);
            profilePic_image = (CircleImageView) view.findViewById(R.id.profilePic_image);
            online_img = (ImageView)view.findViewById(R.id.online_img);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final int adapterPosition = getAdapterPosition();

            // The item is looked up at the holder's position at tap time, not the position it was
            // bound at.
            Messages msg = messageArrayList.get(adapterPosition);
            mClickHandler.onMessageClick(msg);
        }
    }



}
