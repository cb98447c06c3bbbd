/*
 * Builds one ViewPager page per Friends entry. instantiateItem inflates the page, shows the role
 * icons, draws a star row for the rating and loads the profile picture with Glide. It also sends
 * taps on the picture to the listener and adds the page to the pager. destroyItem removes that
 * same page, and isViewFromObject matches it because instantiateItem returns the inflated view as
 * the page key. The list is kept by reference, so a caller that changes it changes what the pager
 * shows.
 */
package com.example.com.skillset.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.com.skillset.data.Friends;
import com.trius.skillsavvy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * May be null: getCount then reports zero pages and instantiateItem is never reached.
     */
    private ArrayList<Friends> similarList;

    /**
     * Must not be null, because the picture's click handler calls it without a check.
     */
    private similarOnClickListener similarOnClickListener;

    /**
     * The parameter named mContext is copied to the field of the same name.
     */
    public ViewPagerAdapter(Context mContext, ArrayList<Friends> similarList,similarOnClickListener similarListener) {
        this.mContext = mContext;
        this.similarList=similarList;
        this.similarOnClickListener=similarListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false so inflate returns the page itself rather than the container; the
        // page is added to the pager explicitly near the end.
        View layout = inflater.inflate(R.layout.viewpager_layout, container,
                false);

        TextView txt_name=(TextView) layout.findViewById(R.id.user_name);
        CircleImageView imgView = (CircleImageView) layout.findViewById(R.id.profile_pic);
        LinearLayout starLayout = (LinearLayout) layout.findViewById(R.id.rating_stars);
        ImageView teacher= (ImageView) layout.findViewById(R.id.profile_teacher);
        ImageView student= (ImageView) layout.findViewById(R.id.profile_student);
        ImageView buddy= (ImageView) layout.findViewById(R.id.profile_buddy);

        // Final so the anonymous click listener below can capture the entry for this position.
        final Friends friends=similarList.get(position);
        // Icons are only switched on, never off; each page is a freshly inflated layout, so roles
        // that are not set keep the layout's default visibility.
        if(friends.isTeacher())
            teacher.setVisibility(View.VISIBLE);
        if(friends.isStudent())
            student.setVisibility(View.VISIBLE);
        if(friends.isBuddy())
            buddy.setVisibility(View.VISIBLE);

        float userRating = friends.getRating();
        // The cast truncates toward zero. So 3.5 gives three full stars plus a half star, 4.0
        // gives four full stars, and 0.5 gives the half star alone.
        int wholeNum = (int) userRating; //get integer part of the rating
        // Exact float comparison: 4.0 gives true and no half star, while 3.5 gives false and adds
        // one.
        boolean isWhole = (userRating == wholeNum); //true when the rating has no fractional part

        // A rating of zero or below draws no stars at all.
        if (userRating > 0) {
            for (int i = 0; i < wholeNum; i++) {
                ImageView starImg = new ImageView(mContext);
                starImg.setImageResource(R.drawable.star_fill);
                starLayout.addView(starImg);
                // The size is set only after addView, because a new ImageView has no layout params
                // until its parent assigns them. Set earlier, getLayoutParams would return null.
                // The value 20 is in pixels.
                starImg.getLayoutParams().height = 20;
                starImg.getLayoutParams().width = 20;
            }
            // A rating below 1 draws the half star alone.
            if (!isWhole) {
                //the rating is not whole number, insert a half-star
                ImageView starImg = new ImageView(mContext);
                starImg.setImageResource(R.drawable.star_half);
                starLayout.addView(starImg);
                starImg.getLayoutParams().height = 20;
                starImg.getLayoutParams().width = 20;
            }
        }
        // A null URI falls back to the bundled avatar; otherwise the avatar is shown as a
        // placeholder while the picture loads.
        if(friends.getProfilePicURI()!=null)
        {
            Glide.with(mContext).load(Uri.parse(friends.getProfilePicURI())).dontAnimate()
                    .placeholder(R.drawable.user_avatar)
                    .into(imgView);

        }else{
            Glide.with(mContext).load(R.drawable.user_avatar).into(imgView);
        }
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                similarOnClickListener.onClickSimilar(friends);
            }
        });

        txt_name.setText(friends.getName());
        ((ViewPager) container).addView(layout);

        // This view is the object that ViewPager later passes to isViewFromObject and destroyItem.
        return layout;
    }

    @Override
    public int getCount() {
        int count=0;
        if(similarList==null)
            return count;
        else
            return similarList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast assumes the root of viewpager_layout is a RelativeLayout; any other root type
        // throws ClassCastException here and in destroyItem.
        return view == ((RelativeLayout)object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }
    @Override
    public float getPageWidth(int position) {
        // Each page takes 70% of the pager's width, so part of the next page stays visible beside
        // the current one.
        return 0.7f;
    }


    /**
     * Implemented by the screen that hosts the pager; it receives the Friends entry whose picture
     * was tapped.
     */
    public interface similarOnClickListener{
        void onClickSimilar(Friends friends);
    }
}
