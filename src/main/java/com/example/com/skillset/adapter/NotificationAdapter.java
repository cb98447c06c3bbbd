/*
 * Shows one scrolling list that mixes date headers with notification rows. It is driven by a list
 * of ListItem objects whose getType value picks the row kind. setConsolidatedList replaces the
 * list and redraws it; RecyclerView then asks getItemViewType for the kind, calls
 * onCreateViewHolder to inflate the matching layout and onBindViewHolder to fill it.
 * onBindViewHolder casts the item to DateItem for type 0 and NotificationItem for type 1, so each
 * item's type and class must agree. Tapping a notification row passes its Notifications object to
 * the handler given to the constructor.
 */
package com.example.com.skillset.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.com.skillset.data.Notifications;
import com.example.com.skillset.ui.DateItem;
import com.example.com.skillset.ui.ListItem;
import com.example.com.skillset.ui.NotificationItem;
import com.trius.skillsavvy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface NotifOnClickHandler{

        void onNotifClick(Notifications clicked_notifItem);
    }
    /**
     * The list starts empty, so counting works before setConsolidatedList is called. getItemCount
     * also accepts a null list passed in later and reports zero rows.
     */
    private List<ListItem> consolidatedList = new ArrayList<>();
    /**
     * Set from the parent in onCreateViewHolder and used by Glide in onBindViewHolder.
     * RecyclerView creates a holder before binding it, so this is set by the time binding reads
     * it.
     */
    private Context mContext;
    private NotifOnClickHandler mClickHandler;
    public NotificationAdapter(NotifOnClickHandler clickHandler){mClickHandler = clickHandler;}
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        mContext = parent.getContext();
        // view type 1: notification row, view type 0: date header
        switch (viewType){
            case 1:

                View view_notif = inflater.inflate(R.layout.notification_list_item,parent,false);
                holder = new NotificationViewholder(view_notif);
                break;


            case 0:
                View date_view = inflater.inflate(R.layout.notification_group_item,parent,false);
                holder = new DateViewHolder(date_view);
                break;
        }

        // For any view type other than 0 or 1 this returns null.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()){
            case 0:
                // The cast holds only while every type-0 position holds a DateItem.
                DateItem dateItem = (DateItem) consolidatedList.get(position);
                DateViewHolder dateViewHolder = (DateViewHolder) holder;
                dateViewHolder.group_by_date.setText(dateItem.getDate());
                break;

            case 1:
                NotificationItem notificationItem = (NotificationItem) consolidatedList.get(position);
                NotificationViewholder notificationViewholder = (NotificationViewholder) holder;
                Notifications notifications = notificationItem.getNotifications();
                notificationViewholder.notif_heading.setText(notifications.getNotifHeading());
                notificationViewholder.notif_msg.setText(notifications.getNotifMessage());
                notifications.getFriend();
                String profilePicURI =notifications.getProfilePicURI();
                // With a URI, the avatar drawable shows while the picture loads. Without one, the
                // avatar is loaded on purpose, so a recycled row does not keep the previous
                // person's picture.
                if(profilePicURI != null){
                    Glide.with(mContext)
                            .load(Uri.parse(profilePicURI))
                            .dontAnimate()
                            .placeholder(R.drawable.user_avatar)
                            .into(notificationViewholder.profilePic_image);
                }else{
                    Glide.with(mContext)
                            .load(R.drawable.user_avatar)
                            .into(notificationViewholder.profilePic_image);

                }
                // Both branches set visibility because holders are reused: a row that was new
                // before must lose its button. GONE also frees the button's space.
                if(notifications.isNew())
                {   notificationViewholder.new_btn.setVisibility(View.VISIBLE);
                }
                else
                    notificationViewholder.new_btn.setVisibility(View.GONE);

                break;

        }
    }

    @Override
    public int getItemCount() {
        return (consolidatedList != null) ? consolidatedList.size():0   ;
    }
    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder and onBindViewHolder switch on this value (0 for a date header, 1 for
        // a notification).
        return consolidatedList.get(position).getType();
    }

    public void setConsolidatedList(List<ListItem> consolidatedList){


        // The caller's list is kept as given. Later changes made to it show only after another
        // notify call.
        this.consolidatedList = consolidatedList;

        notifyDataSetChanged();

    }

    /** Date item view holder starts here*/
    class DateViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.group_by_date)
        TextView group_by_date;

        public DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /** NotificationViewHolder starts here*/
    class NotificationViewholder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.notif_heading)
        TextView notif_heading;
        @BindView(R.id.notif_msg)
        TextView notif_msg;
        @BindView(com.facebook.R.id.time)
        TextView time;
        @BindView(R.id.new_btn)
        Button new_btn;
        @BindView(R.id.profilePic_image)
        CircleImageView profilePic_image;

        public NotificationViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only notification rows get a click listener; date headers have none. So onClick
            // always looks up a position whose type is 1.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The position is read at click time, so it matches the list as it is laid out now,
            // not as it was when the row was bound.
            int position = getAdapterPosition();
            NotificationItem NotifItem = (NotificationItem) consolidatedList.get(position);
            Notifications notif = NotifItem.getNotifications();
            mClickHandler.onNotifClick(notif);

        }
    }

}
