/*
 * Lists reviews, one row each, showing the reviewer's name, the comment, a profile picture, stars
 * built from the rating and a line naming the roles the review covers. setReviewist supplies the
 * list and redraws it. onCreateViewHolder inflates a row and sets the Context that
 * onBindViewHolder later uses for star images and Glide. The send message button hands that row's
 * Reviews object to the click handler given to the constructor. It shows only on the user's own
 * review page when messages are allowed.
 */
package com.example.com.skillset.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.com.skillset.data.Reviews;
import com.example.com.skillset.data.SharedPreferenceData;
import com.trius.skillsavvy.R;

import java.util.ArrayList;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewBindViewHolder> {


    private ArrayList<Reviews> reviewArrList;
    /**
     * Set in onCreateViewHolder, so binding relies on a holder having been created first.
     * RecyclerView always creates a holder before binding it.
     */
    private Context mcontext;
    private SharedPreferenceData sharedPreferenceData;
    final private ReviewOnClickHandler mClickHandler;
    public interface ReviewOnClickHandler{
        void onClick(Reviews reviewItem);
    }
    public ReviewAdapter(ReviewOnClickHandler clickHandler){
        mClickHandler = clickHandler;
    }


    @Override
    public ReviewAdapter.ReviewBindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_list_item,parent,false);

        mcontext = view.getContext();
        sharedPreferenceData = new SharedPreferenceData(mcontext);
         return new ReviewBindViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ReviewAdapter.ReviewBindViewHolder holder, int position) {

        Reviews reviewItem = reviewArrList.get(position);

        String comments = reviewItem.getReviewComments();
        // The comment is left blank when it is null or the literal text "null".
        if(comments != null && !(comments.equals("null"))) holder.desc.setText(comments);
        else holder.desc.setText("");

        holder.user_name_review.setText(reviewItem.getName());

        // Collects the role names that the rated_as text joins with commas further down.
        ArrayList<String> ratedAs = new ArrayList<String>();
        // Holders are recycled, so the stars of the row shown before are cleared first.
        holder.rating_stars.removeAllViews();

        String imageURI = reviewItem.getProfilePicURI();
        float rating = reviewItem.getRating();
        // The cast drops the fraction: 3.5 gives 3 and 4.0 gives 4.
        int intRate = (int) rating;

        // true when the rating is a whole number
        boolean checkRating = (rating == intRate);

        // Ratings below 1 draw only the half star, so 0.5 shows one half star.
        if(rating > 0) {
            // Worked example: rating 3.5 gives intRate 3 and checkRating false, so three full
            // stars and then one half star. 4.0 gives four full stars and no half. Any fraction,
            // such as 3.2, adds a half star.
            for (int i = 0; i < intRate; i++) {

                ImageView addStarImg = new ImageView(mcontext);
                addStarImg.setImageResource(R.drawable.star_fill);
                holder.rating_stars.addView(addStarImg);
                // A new ImageView has no layout params until addView gives it default ones, so the
                // 20 by 20 pixel size can only be set after the view is added.
                addStarImg.getLayoutParams().height = 20;
                addStarImg.getLayoutParams().width = 20;

            }

            if(!checkRating){
                ImageView halfStarImg = new ImageView(mcontext);
                halfStarImg.setImageResource(R.drawable.star_half);
                holder.rating_stars.addView(halfStarImg);
                halfStarImg.getLayoutParams().height = 20;
                halfStarImg.getLayoutParams().width = 20;

            }

        }

        // A given URI loads with the avatar as placeholder. Otherwise the avatar is loaded on
        // purpose, so a recycled row drops its old picture.
        if(imageURI != null){
            Glide.with(mcontext)
                    .load(Uri.parse(imageURI))
                    .dontAnimate()
                    .placeholder(R.drawable.user_avatar)
                    .into(holder.profileImg);
        }else{
            Glide.with(mcontext)
                    .load(R.drawable.user_avatar)
                    .into(holder.profileImg);
        }

        // Roles are added in the order teacher, student, buddy, so teacher plus buddy reads
        // "teacher, buddy". With no roles, the join gives an empty string.
        if(reviewItem.isRatedAsTeacher()){
            ratedAs.add("teacher");
        }
        if(reviewItem.isRatedAsStudent()){
            ratedAs.add("student");
        }
        if(reviewItem.isRatedAsBuddy()){
            ratedAs.add("buddy");
        }

            // The button shows only when both flags are true. Otherwise it is set to GONE, so a
            // recycled row does not keep it.
            if(reviewItem.isMessagesAllowed() && reviewItem.isFromMyReviewPage()) holder.send_msg.setVisibility(View.VISIBLE);
            else holder.send_msg.setVisibility(View.GONE);

            // On the user's own page the text reads like "Rated as a teacher, student". Elsewhere
            // it names the person reviewed, as in "Rated <toname> as buddy".
            if(reviewItem.isFromMyReviewPage()){
                String rated_asString = "Rated as a "+TextUtils.join(", ", ratedAs);
                holder.rated_as.setText(rated_asString);
            }
            else{
                String rated_asString = "Rated "+reviewItem.getToname()+" as "+TextUtils.join(", ", ratedAs);
                holder.rated_as.setText(rated_asString);
            }

        }

    @Override
    public int getItemCount() {

        // The list is null until setReviewist is called, and the adapter shows no rows until then.
        if(reviewArrList != null){
            return reviewArrList.size();
        }
        else{
            return 0;
        }

    }


    public void setReviewist( ArrayList<Reviews> reviewList){
        // The caller's list is kept as given and the whole list is redrawn.
        reviewArrList = reviewList;
        notifyDataSetChanged();
    }


    public class ReviewBindViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView profileImg, user_role;
        public TextView user_name_review,rated_as,desc;
        public LinearLayout rating_stars;
        public Button send_msg;

        public ReviewBindViewHolder(View view) {
            super(view);

            profileImg = (ImageView) view.findViewById(R.id.profile_Pic_review);
            user_role = (ImageView) view.findViewById(R.id.user_role);
            user_name_review = (TextView) view.findViewById(R.id.user_name_review);
            rated_as = (TextView) view.findViewById(R.id.rated_as);
            rating_stars = (LinearLayout) view.findViewById(R.id.rating_stars);
            desc = (TextView) view.findViewById(R.id.desc);
            send_msg = (Button) view.findViewById(R.id.send_msg);

            // Only the send_msg button, not the whole row, calls the click handler.
            send_msg.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The position is read at click time, so the review handed over matches what the row
            // shows now.
            int adapterPosition = getAdapterPosition();
            Reviews reviewItem = reviewArrList.get(adapterPosition);
            mClickHandler.onClick(reviewItem);

        }
    }
}
