/*
 * RecyclerView adapter for chat messages that picks a layout by sender. getItemViewType compares
 * each message's user with the email id read from SharedPreferenceData: a match gives SELF and the
 * chat_item_self layout with a timestamp, anything else gives 0 and the chat_item_other layout
 * with message text only. The list is replaced through setMessageArrayList or
 * setLoadMoreMessageArrayList, and both redraw every row.
 */
package com.example.com.skillset.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.com.skillset.data.ChatMessage;
import com.example.com.skillset.data.SharedPreferenceData;
import com.trius.skillsavvy.R;

import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatAdapterViewHolder> {
    private ArrayList<ChatMessage> messageArrayList;
    private Context mcontext;
    private SharedPreferenceData sharedData;
    /**
     * View-type marker for the current user's own messages; other messages use 0, so the two
     * values only need to differ.
     */
    private static final int SELF = 100;

    public ChatAdapter(Context cont) {
        // Used only to read the stored email id that marks a message as the user's own.
        sharedData = new SharedPreferenceData(cont);
    }

    public class ChatAdapterViewHolder extends RecyclerView.ViewHolder{
        public final TextView message;
        public final TextView timestamp;
        public ChatAdapterViewHolder(View view) {
            super(view);
            message = (TextView)view.findViewById(R.id.message);
            timestamp = (TextView)view.findViewById(R.id.timestamp);
        }
    }

    @Override
    public ChatAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The -1 start value is always overwritten, since the if/else below sets a layout in both
        // branches.
        int layoutId = -1;

        if (viewType == SELF) {
            layoutId = R.layout.chat_item_self;
        } else {
            layoutId = R.layout.chat_item_other;
        }
        View chatAdapterView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Kept from the inflated view; it is not read anywhere else in this adapter.
        mcontext = chatAdapterView.getContext();
        return new ChatAdapterViewHolder(chatAdapterView);
    }

    @Override
    public void onBindViewHolder(ChatAdapterViewHolder holder, int position) {
        ChatMessage chatMessage = messageArrayList.get(position);
        holder.message.setText(chatMessage.getMessage());

        // Displaying the time
        if (holder.getItemViewType() == SELF) {
            // Only self rows get their time set, so the other layout shows the message text alone.
            String time = chatMessage.getTime();
            holder.timestamp.setText(time);
        }
    }

    @Override
    public int getItemCount() {
        // With no list set yet the count is 0, so onBindViewHolder and getItemViewType are not
        // called on a null list.
        if(messageArrayList!=null){
            return messageArrayList.size();
        }else
            return 0;
    }
    @Override
    public int getItemViewType(int position) {

        if (messageArrayList.get(position).getUser().equals(sharedData.getEmailID())) {
            // self message
            return SELF;
        } else {
            // message from another user
            return 0;
        }
    }
    /**
     * The list reference is kept, not copied, so later changes to it show only after another
     * notify call.
     */
    public void setMessageArrayList(ArrayList<ChatMessage> messageArrayList){
        this.messageArrayList = messageArrayList;
        notifyDataSetChanged();
    }
    public void setLoadMoreMessageArrayList(ArrayList<ChatMessage> messageArrayList){
        this.messageArrayList = messageArrayList;
        // The older page was inserted at the top of the same list, so the whole list is redrawn.
        notifyDataSetChanged();
    }
}
