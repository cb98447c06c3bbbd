/*
 * Shows a list of people in a RecyclerView, one row each with name, profile picture, a star rating
 * and, depending on flags on each Friends item, role icons with skill grids or remove, unblock and
 * recommendation controls. setFriendList keeps two lists: friendArrList, a copy that FriendFilter
 * searches, and filteredList, which rows are bound from, clicked from and shrunk by the row
 * buttons. A search replaces filteredList's contents with the matches and redraws every row. A
 * row's remove or unblock button posts a request through DataFetching, then drops the row locally
 * at once without waiting for the reply. A tap elsewhere on the row hands its item to the
 * FriendOnClickHandler.
 */
package com.example.com.skillset.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.com.skillset.data.Friends;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.trius.skillsavvy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendsAdapterViewHolder> implements Filterable{


    /**
     * Rebuilt on every getFilter call, so each search starts from the current friendArrList.
     */
    private FriendFilter friendFilter;
    private final  FriendOnClickHandler mClickHandler;
    private ArrayList<Friends> friendArrList;   // unfiltered copy used as the search source
    /**
     * Rows the RecyclerView shows. This is the very list object passed to setFriendList, so
     * searches and row removals change the caller's list too.
     */
    private ArrayList<Friends> filteredList;
    /**
     * Context of the inflated rows, set in onCreateViewHolder. Star images, Glide loads and the
     * SharedPreferenceData in the server calls all use it, so none of them can run before a holder
     * has been created.
     */
    private Context mcontext;
    private static final String TAG= "FRIEND";
    /**
     * Each of these is replaced for every row bound with skills, so afterwards it refers to the
     * grid of the most recently bound row of that role.
     */
    private CustomGridAdapter customGridAdapter, customGridAdapterStu, customGridAdapterBud;



    /**
     * Receives the Friends item of a tapped row, looked up in filteredList at the holder's current
     * position.
     */
    public interface FriendOnClickHandler
    {
        void onClick(Friends friends);
    }

    public FriendsAdapter(final FriendOnClickHandler mClickHandler) {
        this.mClickHandler = mClickHandler;
    }

    @Override
    public FriendsAdapter.FriendsAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder inflates the same search_list_item layout, and viewType is not consulted.
        Context context = parent.getContext();
        customGridAdapter = new CustomGridAdapter(context);
        customGridAdapterStu = new CustomGridAdapter(context);
        customGridAdapterBud = new CustomGridAdapter(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = R.layout.search_list_item;
        View view = inflater.inflate(layoutId, parent, false);
        mcontext = view.getContext();

        return new FriendsAdapter.FriendsAdapterViewHolder(view);
    }


    @Override
    public void onBindViewHolder(FriendsAdapter.FriendsAdapterViewHolder holder, int position) {
        // The position indexes filteredList, so after a search it picks from the matches, not the
        // full list.
        Friends friends = filteredList.get(position);
        holder.textName.setText(friends.getName());
        // Holders are recycled, so what an earlier row showed is hidden first, as in the layout.
        for (View shown : new View[]{holder.teacher, holder.student, holder.buddy, holder.remove_favrt,
                holder.remove_recommend, holder.remove_s4s, holder.unblock, holder.s4s_Text_container,
                holder.teach_container, holder.stu_container, holder.bud_container, holder.skillGrid,
                holder.skillGridStudent, holder.skillGridBuddy}) {
            shown.setVisibility(View.GONE);
        }
        // Star images left by the last person bound to this holder are removed before new ones are
        // added.
        holder.rating_stars.removeAllViews();
        float rating = friends.getRating();
        // The cast drops the fraction. A rating of 3.5 gives 3 full stars and, since isWhole is
        // false, one half star, so four images. A rating of 4.0 gives four full stars and no half.
        // Zero or below skips the block and draws nothing.
        int rating_int = (int) rating;

        // a fractional rating gets an extra half star
        boolean isWhole = (rating == rating_int);
        // A rating below 1 draws only the half star.
        if(rating>0)
        {
            for(int i=0;i<rating_int;i++)
            {
                ImageView image = new ImageView(mcontext);
                image.setImageResource(R.drawable.star_fill);
                holder.rating_stars.addView(image);
                // The size is set after addView because a freshly built ImageView has no layout
                // params until its parent gives it default ones, and getLayoutParams would return
                // null before that.
                image.getLayoutParams().height= 20;
                image.getLayoutParams().width=20;

            }
            if(!isWhole) {

                ImageView image = new ImageView(mcontext);
                image.setImageResource(R.drawable.star_half);
                holder.rating_stars.addView(image);
                image.getLayoutParams().height = 20;
                image.getLayoutParams().width = 20;
            }
        }

        // An item can carry several page flags, and each one that is set turns on its own control
        // independently.
        if(friends.isInFavoritePage())
            holder.remove_favrt.setVisibility(View.VISIBLE);
        // On the S4S page the role icons and skill grids are skipped entirely, and the row shows
        // the recommendedBy text instead.
        if(friends.isInS4SPage())
        {
            holder.remove_s4s.setVisibility(View.VISIBLE);
            holder.s4s_Text_container.setVisibility(View.VISIBLE);
            Log.e("RAWDATA", "data is...."+friends.getRecommendedBy());
            holder.s4s_text.setText(friends.getRecommendedBy());
        }
        else
        {
            if(friends.isTeacher())
            {    holder.teacher.setVisibility(View.VISIBLE);

                // The grid and its container appear only when the list has at least one skill, so
                // a role with an empty list shows just its icon.
                if (friends.getTeacherSkillsList().size() > 0) {
                    holder.skillGrid.setVisibility(View.VISIBLE);
                    // Each row gets its own grid adapters, so a rebound row leaves the others' grids.
                    customGridAdapter = new CustomGridAdapter(mcontext);
                    holder.skillGrid.setAdapter(customGridAdapter);
                    holder.teach_container.setVisibility(View.VISIBLE);
                    customGridAdapter.setSkillsList(friends.getTeacherSkillsList());
                }
            }
            if(friends.isStudent()) {
                holder.student.setVisibility(View.VISIBLE);
                if (friends.getStudentSkillsList().size() > 0) {
                    holder.skillGridStudent.setVisibility(View.VISIBLE);
                    customGridAdapterStu = new CustomGridAdapter(mcontext);
                    holder.skillGridStudent.setAdapter(customGridAdapterStu);
                    holder.stu_container.setVisibility(View.VISIBLE);
                    customGridAdapterStu.setSkillsList(friends.getStudentSkillsList());
                }
            }
            if(friends.isBuddy()) {
                holder.buddy.setVisibility(View.VISIBLE);
                if (friends.getBuddySkillsList().size() > 0) {
                    holder.skillGridBuddy.setVisibility(View.VISIBLE);
                    customGridAdapterBud = new CustomGridAdapter(mcontext);
                    holder.skillGridBuddy.setAdapter(customGridAdapterBud);
                    // Only the buddy grid sets its column count here, and the teacher and student
                    // grids keep whatever the layout gives them.
                    holder.skillGridBuddy.setNumColumns(3);
                    holder.bud_container.setVisibility(View.VISIBLE);
                    customGridAdapterBud.setSkillsList(friends.getBuddySkillsList());
                }
            }
        }

        if(friends.isInBlockPage())
            holder.unblock.setVisibility(View.VISIBLE);
        //for recommendation screen
        if(friends.isInRecommendationPage())
        {
            // The plain name set at the top is overwritten. A name "X" with recommendedBy "Y"
            // shows "X was recommended by Y".
            holder.remove_recommend.setVisibility(View.VISIBLE);
            String user = friends.getRecommendedBy();
            String recommend = friends.getName()+" was recommended by "+user;
            holder.textName.setText(recommend);
        }

        String profilePicURI = friends.getProfilePicURI();
        Log.d(TAG,"profilePic"+profilePicURI);
        // Null and empty strings both fall back to the bundled avatar. Any other string is parsed
        // as a URI and loaded, with the avatar shown while it loads.
        if(profilePicURI!=null && !profilePicURI.equals(""))
        {
            Uri profilePicUri = Uri.parse(profilePicURI);
            Glide.with(mcontext)
                    .load(profilePicUri)
                    .dontAnimate()
                    .placeholder(R.drawable.user_avatar)
                    .into(holder.profile_Pic_home);
        }
        else
        {

            // The avatar is loaded explicitly so that a recycled holder does not keep the picture
            // it showed for an earlier person.
            Glide.with(mcontext)
                    .load(R.drawable.user_avatar)
                    .into(holder.profile_Pic_home);
        }


        Log.d("frind", "content"+friends.getName());
    }

    @Override
    public int getItemCount() {
        // Zero until setFriendList has been called.
        if(filteredList == null)
            return 0;
        else
            return filteredList.size();
    }

    @Override
    public Filter getFilter() {
        // The filter reads friendArrList, not filteredList, so a new search covers everyone from
        // the last setFriendList call, whatever earlier searches left visible. Rows removed with
        // the row buttons stay in friendArrList.
        friendFilter = new FriendFilter(this,friendArrList);

        return friendFilter;
    }

    public void setFriendList(ArrayList<Friends> friendList) {

        // Searches read this copy. The argument itself becomes filteredList, so later searches
        // clear and refill the caller's list object.
        friendArrList = new ArrayList<Friends>(friendList);
        this.filteredList = friendList;
        notifyDataSetChanged();
    }


    /**
     * Looks up each row view once and wires the four row buttons and the whole-row tap. Every
     * handler reads filteredList at getAdapterPosition(), so it acts on the row's current position
     * rather than the one it was bound at.
     */
    public class FriendsAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public final TextView textName;
        public final CircleImageView profile_Pic_home;
        public final GridView skillGrid;
        public final GridView skillGridStudent;
        public final GridView skillGridBuddy;
        public final ImageView teacher, student, buddy,  remove_favrt, remove_recommend, remove_s4s, unblock;
        public final LinearLayout rating_stars, teach_container, bud_container, stu_container, s4s_Text_container;
        public final TextView s4s_text;

        public FriendsAdapterViewHolder(View view) {
            super(view);
            teacher = (ImageView) view.findViewById(R.id.user_role_teacher_friend);
            buddy = (ImageView) view.findViewById(R.id.user_role_buddy_friend);
            student = (ImageView) view.findViewById(R.id.user_role_student_friend);
            remove_favrt = (ImageView) view.findViewById(R.id.remove_favrt);
            remove_recommend = (ImageView) view.findViewById(R.id.remove_recommend);
            remove_s4s = (ImageView) view.findViewById(R.id.remove_s4s);
            unblock = (ImageView) view.findViewById(R.id.unblock);
            profile_Pic_home = (CircleImageView)view.findViewById(R.id.profile_Pic_home);
            textName = (TextView) view.findViewById(R.id.user_name_search);
            s4s_text = (TextView) view.findViewById(R.id.s4s_text);
            skillGrid = (GridView) view.findViewById(R.id.teacher_skills);
            skillGridStudent = (GridView) view.findViewById(R.id.student_skills);
            skillGridBuddy = (GridView) view.findViewById(R.id.buddy_skills);
            rating_stars = (LinearLayout) view.findViewById(R.id.rating_stars);
            teach_container = (LinearLayout) view.findViewById(R.id.teach_container);
            bud_container = (LinearLayout) view.findViewById(R.id.bud_container);
            stu_container = (LinearLayout) view.findViewById(R.id.stu_container);
            s4s_Text_container = (LinearLayout) view.findViewById(R.id.s4s_Text_container);
            remove_favrt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int adapterPosition = getAdapterPosition();
                    // A tap on a row that is going, as a quick second tap, finds no position and
                    // does nothing.
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    // The server request goes out first and the row is removed right after,
                    // without waiting for the reply, because the response callback does nothing.
                    Friends friend = filteredList.get(adapterPosition);
                    String friendEmail = friend.getEmailID();
                    removeFavorite(friendEmail);
                    filteredList.remove(adapterPosition);

                    // notifyItemRemoved animates the removal, and notifyItemRangeChanged makes the
                    // rows from this position on rebind, since their positions moved down by one.
                    notifyItemRemoved(adapterPosition);
                    notifyItemRangeChanged(adapterPosition, filteredList.size());
                }

            });
            remove_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int adapterPosition = getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    Friends friend = filteredList.get(adapterPosition);
                    String friendEmail = friend.getEmailID();
                    removeRecommendation(friendEmail);
                    filteredList.remove(adapterPosition);

                    notifyItemRemoved(adapterPosition);
                    notifyItemRangeChanged(adapterPosition, filteredList.size());
                }
            });
            remove_s4s.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int adapterPosition = getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    Friends friend = filteredList.get(adapterPosition);
                    // S4S entries are removed by their notification ID rather than by email.
                    String notifID = friend.getNotifID();
                    removeS4S(notifID);
                    filteredList.remove(adapterPosition);

                    notifyItemRemoved(adapterPosition);
                    notifyItemRangeChanged(adapterPosition, filteredList.size());
                }
            });
            unblock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int adapterPosition = getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    Friends friend = filteredList.get(adapterPosition);
                    String friendEmail = friend.getEmailID();
                    // Unblocking also takes the person off this list at once, like the other row
                    // buttons.
                    removeBlockUser(friendEmail);
                    filteredList.remove(adapterPosition);

                    notifyItemRemoved(adapterPosition);
                    notifyItemRangeChanged(adapterPosition, filteredList.size());
                }
            });
            // Taps on the row outside the four buttons go to onClick below.
            view.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {
            final int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) return;
            Log.d("adapter posnn", String.valueOf(adapterPosition));
            Friends friend = filteredList.get(adapterPosition);
            mClickHandler.onClick(friend);
        }

    }

    /**
     * Static, so it reaches the adapter only through the friendsAdapter field. performFiltering
     * builds the matches, and publishResults copies them into the adapter's filteredList.
     */
    private static class FriendFilter extends  Filter
    {
        private final  FriendsAdapter friendsAdapter;
        private final  ArrayList<Friends>originalList;
        /**
         * The filter's own result list, cleared at the start of every performFiltering call and
         * handed out as results.values. publishResults copies it, so the adapter never holds a
         * reference to it.
         */
        private final  ArrayList<Friends> filteredList;

        private FriendFilter(FriendsAdapter friendsAdapter, ArrayList list)
        {
            super();
            this.friendsAdapter = friendsAdapter;
            // The adapter's friendArrList itself, not a copy.
            this.originalList = list;
            this.filteredList = new ArrayList<Friends >();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            Log.d(TAG, constraint.toString());

            filteredList.clear();
            final FilterResults results = new FilterResults();

            // An empty query returns everyone in originalList.
            if (constraint.length() == 0 ) {
                Log.d(TAG, "00");
                Log.d(TAG, String.valueOf(originalList.size()));
                filteredList.addAll(originalList);
            } else {
                // The query is lowercased and then trimmed, so "  Guitar " searches for "guitar".
                // A query of only spaces is not empty at the check above but trims to "", and
                // every name contains "", so it also returns everyone.
                final String filterPattern = constraint.toString().toLowerCase().trim();
                for (final Friends friends : originalList) {
                    Log.d(TAG, "name"+friends.getName());
                    // Names match on a case-insensitive substring. Skill lists match only through
                    // contains, which needs an element equal to the whole lowercased, trimmed
                    // query. So "gui" finds any name containing "gui", but it finds a skill only
                    // if that skill is exactly "gui".
                    if (friends.getName().toLowerCase().contains(filterPattern) || friends.getBuddySkillsList().contains(filterPattern) ||
                            friends.getTeacherSkillsList().contains(filterPattern) || friends.getStudentSkillsList().contains(filterPattern)) {
                        filteredList.add(friends);
                    }
                }
            }
            // publishResults reads only values; count is filled in as FilterResults expects.
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if(results.values != null)
            {
                // The contents are copied into the existing filteredList object instead of
                // swapping the reference, so the list given to setFriendList is what changes.
                if(friendsAdapter.filteredList != null)
                {
                    friendsAdapter.filteredList.clear();
                    friendsAdapter.filteredList.addAll((ArrayList<Friends>) results.values);
                }
            }
            friendsAdapter.notifyDataSetChanged();
        }
    }


    private void removeRecommendation(String friendsEmail)
    {
        // Each helper below looks up its endpoint by key from NetworkCalls, builds string form
        // fields and posts them with its own tag. The OnResponse body is empty, so the reply is
        // never examined.
        String removeRecommendURL = NetworkCalls.getInstance().getURL("removerecommendURL");

        Map<String, String> jsonObjectReq = new HashMap<>();
        // The signed-in user's email, read from shared preferences, says whose recommendation list
        // is changed.
        SharedPreferenceData sharedPreferenceData = new SharedPreferenceData(mcontext);
        jsonObjectReq.put("email", sharedPreferenceData.getEmailID());
        jsonObjectReq.put("recommend_user",friendsEmail);
        new DataFetching(new DataFetching.OnResponse() {
            @Override
            public void onReponse(String response, String tag) {
            }
        }, sharedPreferenceData).postCalls(removeRecommendURL,jsonObjectReq,"remove_recommendations");


    }

    private void removeFavorite(String friendsEmail)
    {
        String addRemoveFavoriteURL = NetworkCalls.getInstance().getURL("favoriteURL");

        Map<String, String> jsonObjectReq = new HashMap<>();
        SharedPreferenceData sharedPreferenceData = new SharedPreferenceData(mcontext);
        jsonObjectReq.put("email", sharedPreferenceData.getEmailID());
        jsonObjectReq.put("friend_email",friendsEmail);
        // The favourite endpoint takes the action as a field, and this helper sends "remove".
        jsonObjectReq.put("action","remove");
        new DataFetching(new DataFetching.OnResponse() {
            @Override
            public void onReponse(String response, String tag) {
            }
        }, sharedPreferenceData).postCalls(addRemoveFavoriteURL,jsonObjectReq,"remove_favorites");
    }




    private void removeBlockUser(String friendEmail)
    {
        String unblockUserURL = NetworkCalls.getInstance().getURL("unblockuserURL");
        Map<String, String> jsonObjectReq = new HashMap<>();
        SharedPreferenceData sharedPreferenceData = new SharedPreferenceData(mcontext);

        // Unblock names the current user as user_from and the blocked person as user_to.
        jsonObjectReq.put("user_from", sharedPreferenceData.getEmailID());
        jsonObjectReq.put("user_to",friendEmail);

        new DataFetching(new DataFetching.OnResponse() {
            @Override
            public void onReponse(String response, String tag) {
            }
        }, sharedPreferenceData).postCalls(unblockUserURL,jsonObjectReq,"unblock");
    }

    private void removeS4S(String notifID)
    {
        String removeS4SURL = NetworkCalls.getInstance().getURL("removeS4SURL");
        SharedPreferenceData sharedPreferenceData = new SharedPreferenceData(mcontext);
        Map<String, String> jsonObjectReq = new HashMap<>();
        // Only the notification ID is sent, and the preferences object is still handed to
        // DataFetching.
        jsonObjectReq.put("id", notifID);
        new DataFetching(new DataFetching.OnResponse() {
            @Override
            public void onReponse(String response, String tag) {

            }
        }, sharedPreferenceData).postCalls(removeS4SURL,jsonObjectReq,"remove_s4s");
    }
}
