package com.example.com.skillset.app;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.com.skillset.data.Feed;
import com.trius.skillsavvy.R;

import java.util.ArrayList;

/**
 * Binds Feed items to feed_list_item rows and forwards share and comment taps to the handler.
 */
public class FeedRecycleAdapter extends RecyclerView.Adapter<FeedRecycleAdapter.FeedAdapterViewHolder> {

    /*
   * An on-click handler that we've defined to make it easy for an Activity to interface with
   * our RecyclerView
   */
    private final  FeedOnClickHandler mClickHandler;

    private Context mcontext;
    private ArrayList<Feed> feedArrList;


    /**
     * The interface that receives onClick messages.
     */
    public interface FeedOnClickHandler {
        void onFeedClick(Feed feed);
        void onFeedShare(Feed feed);
    }

    /**
     * Creates a FeedRecycleAdapter.
     *
     * @param clickHandler The on-click handler for this adapter. This single handler is called
     *                     when an item is clicked.
     */


    public FeedRecycleAdapter(FeedOnClickHandler clickHandler) {
        mClickHandler=clickHandler;
    }


    /**
     * This gets called when each new ViewHolder is created. This happens when the RecyclerView
     * is laid out. Enough ViewHolders will be created to fill the screen and allow for scrolling.
     *
     * @param viewGroup The ViewGroup that these ViewHolders are contained within.
     * @param viewType  If your RecyclerView has more than one type of item (which ours doesn't) you
     *                  can use this viewType integer to provide a different layout. See
     *                  {@link android.support.v7.widget.RecyclerView.Adapter#getItemViewType(int)}
     *                  for more details.
     * @return A new FeedAdapterViewHolder that holds the View for each list item
     */
    @Override
    public FeedAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context=viewGroup.getContext();
        LayoutInflater inflater=LayoutInflater.from(context);
        View view =inflater.inflate(R.layout.feed_list_item,viewGroup,false);
        // mcontext is first set here, and RecyclerView always creates a holder before binding one.
        // So onBindViewHolder can rely on it being non-null.
        mcontext = view.getContext();
        return new FeedAdapterViewHolder(view);
    }



    /**
     * OnBindViewHolder is called by the RecyclerView to display the data at the specified
     * position. In this method, we update the contents of the ViewHolder to display the feed
     * entry represented by this list item.
     *
     * @param feedAdapterViewHolder The ViewHolder which should be updated to represent the
     *                                      contents of the item at the given position in the data set.
     * @param position                      The position of the item for which we are setting the views in the
     *                                      ViewHolder.
     */
    @Override
    public void onBindViewHolder(FeedAdapterViewHolder feedAdapterViewHolder, int position) {
        // feedArrList is non-null here, because getItemCount returns 0 while it is null, so no row
        // is bound.
        Feed feed=feedArrList.get(position);

        String uri=feed.getProfilePicUURI();

            // A null and an empty URI both fall back to the bundled avatar, because Uri.parse is
            // only reached with real text.
            if(uri ==null || uri.equals(""))
            {
                Glide.with(mcontext).load(R.drawable.user_avatar).into(feedAdapterViewHolder.profilePic);
            }else{
                // dontAnimate turns off Glide's cross-fade; the avatar shows as the placeholder
                // until the load completes.
                Glide.with(mcontext).load(Uri.parse(uri)).dontAnimate()
                        .placeholder(R.drawable.user_avatar)
                        .into(feedAdapterViewHolder.profilePic);

            }

        String address=feed.getAddress();
        if(address!=null && !address.equals("")) {
            // The text is prefixed with a dash, so "Paris" is shown as "- Paris".
            address="- "+address;
        }
        // Set for every row, so a recycled row does not keep the place of the post it showed.
        feedAdapterViewHolder.address.setText(address);

        String feedAs=feed.getFeedAs();
        Log.d("feed","feedAs:"+feedAs);

        // feedAs holds role letters in any order. Each of T, B and S shows its icon and hides it
        // when absent, so "TS" shows teacher and student and hides buddy.
        if(feedAs!=null && !feedAs.equals("")) {

            if(feedAs.contains("T"))
                feedAdapterViewHolder.teacher_img.setVisibility(View.VISIBLE);
            else
                feedAdapterViewHolder.teacher_img.setVisibility(View.GONE);
            if(feedAs.contains("B"))
                feedAdapterViewHolder.bud_img.setVisibility(View.VISIBLE);
            else
                feedAdapterViewHolder.bud_img.setVisibility(View.GONE);
            if(feedAs.contains("S"))
                feedAdapterViewHolder.stu_img.setVisibility(View.VISIBLE);
            else
                feedAdapterViewHolder.stu_img.setVisibility(View.GONE);

        } else {
            feedAdapterViewHolder.teacher_img.setVisibility(View.GONE);
            feedAdapterViewHolder.bud_img.setVisibility(View.GONE);
            feedAdapterViewHolder.stu_img.setVisibility(View.GONE);
        }
        feedAdapterViewHolder.textView.setText(feed.getContent());

        String pictureUri=feed.getPicture();
        // A null or empty picture hides the image view, so a recycled row does not keep showing
        // the previous item's picture.
        if(pictureUri!=null && !pictureUri.equals("")) {
            feedAdapterViewHolder.selected_img.setVisibility(View.VISIBLE);
            Glide.with(mcontext).load(Uri.parse(pictureUri)).into(feedAdapterViewHolder.selected_img);

        }else{
            feedAdapterViewHolder.selected_img.setVisibility(View.GONE);
        }

        Log.d("cooments",String.valueOf(feed.getComments()));
        // String.valueOf builds the count text. Passing an int straight to setText would be read
        // as a string resource id.
        feedAdapterViewHolder.comments_number.setText(String.valueOf(feed.getComments()));
        feedAdapterViewHolder.user_name.setText(feed.getName());

        Log.d("feed","content"+feed.getContent());
        Log.d("feed","pictuere"+feed.getPicture());
        Log.d("feed","profilee"+feed.getProfilePicUURI());

    }



    /**
     * This method simply returns the number of items to display. It is used behind the scenes
     * to help layout our Views and for animations.
     *
     * @return The number of feed items available
     */
    @Override
    public int getItemCount() {
        if(feedArrList==null)
        {
            return 0;
        }else
            return feedArrList.size();
    }

    /**
     * A ViewHolder is a required part of the pattern for RecyclerViews. It mostly behaves as
     * a cache of the child views for a feed item. It's also a convenient place to set an
     * OnClickListener, since it has access to the adapter and the views.
     */
    public class FeedAdapterViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener  {
        /**
         * Only share and comments get click listeners; the other views are display only.
         */
        public final TextView textView,user_name,address,share,comments,comments_number;
        public final ImageView profilePic,stu_img,teacher_img,bud_img,selected_img,imgcomment,imgshare;

        public FeedAdapterViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.txtStatusMsg);
            user_name =view.findViewById(R.id.user_name);
            address=view.findViewById(R.id.address);
            share=view.findViewById(R.id.share);
            comments=view.findViewById(R.id.comments);
            comments_number=view.findViewById(R.id.comments_number);
            profilePic=view.findViewById(R.id.profilePic);
            stu_img=view.findViewById(R.id.stu_img);
            teacher_img=view.findViewById(R.id.teacher_img);
            bud_img=view.findViewById(R.id.bud_img);
            selected_img=view.findViewById(R.id.selected_img);

            imgcomment=view.findViewById(R.id.imgcomment);
            imgshare=view.findViewById(R.id.imgshare);

            share.setOnClickListener(this);
            comments.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {

            int vId=view.getId();
            Log.d("feed","feed click");
            // While the list is being refreshed the row has no position, and the tap is ignored.
            if(getAdapterPosition()==RecyclerView.NO_POSITION)
                return;
            switch (vId){
                case R.id.share:
                    // The position is read at click time, not bind time, so the list is indexed by
                    // the row's current place.
                    int adapterPosition =getAdapterPosition();
                    Feed feed=feedArrList.get(adapterPosition);
                    mClickHandler.onFeedShare(feed);
                    break;
                case R.id.comments:
                    adapterPosition =getAdapterPosition();
                    feed=feedArrList.get(adapterPosition);
                    mClickHandler.onFeedClick(feed);
                    break;
            }
        }
    }

    /**
     * This keeps the caller's list reference and redraws every row. Passing null empties the feed.
     */
    public void setFeedList(ArrayList<Feed> feedArrList)
    {
        this.feedArrList=feedArrList;
        notifyDataSetChanged();
    }

}
