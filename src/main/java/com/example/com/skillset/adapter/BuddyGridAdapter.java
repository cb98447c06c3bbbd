/*
 * Grid adapter that shows the skill text of each BuddyOther in a skill_grid_list_item cell and
 * passes a tapped item to the listener given at construction. The list comes in through
 * setSkillsList, which replaces it and redraws the grid; before that call getCount reports zero
 * cells.
 */
package com.example.com.skillset.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.com.skillset.data.BuddyOther;
import com.trius.skillsavvy.R;

import java.util.ArrayList;

public class BuddyGridAdapter extends BaseAdapter{
    private ArrayList<BuddyOther> skillsList;
    private Context context;
    private skillClickListener mclickHandler;

    public interface skillClickListener {
        public void skillClicked(BuddyOther skill);
    }

    public BuddyGridAdapter(skillClickListener listener) {
        mclickHandler = listener;
    }

    @Override
    public int getCount() {
        if(skillsList!=null){
            return skillsList.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);

    }
    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        // The context comes from the parent on every call, because the constructor takes only the
        // listener.
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new cell is inflated only when there is no recycled one; both branches set the text,
        // so a reused cell never keeps an earlier skill.
        if (v == null) {
            v = inflater.inflate(R.layout.skill_grid_list_item, null);
            TextView textView = (TextView) v.findViewById(R.id.skill_name);
            textView.setText(skillsList.get(position).getSkill());
        } else {
            ((TextView) v.findViewById(R.id.skill_name)).setText(skillsList.get(position).getSkill());
        }

        // The listener is attached again on each call and captures this call's position, so a
        // recycled cell reports the item it now shows.
        v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BuddyOther skill = skillsList.get(position);
                mclickHandler.skillClicked(skill);
            }
        });

        return v;
    }
    /**
     * The given list is kept as it is, not copied, and notifyDataSetChanged makes the grid ask for
     * its cells again.
     */
    public void setSkillsList(ArrayList<BuddyOther> skillslists){
        this.skillsList = skillslists;
        notifyDataSetChanged();
    }

}
