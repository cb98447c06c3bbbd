/*
 * Feeds a grid of skill names from a list of StudentOther objects, showing getSkill in each cell
 * and reporting the tapped item to the skillClickListener. setSkillsList swaps in the list and
 * asks the grid to redraw. getView reuses a cell the grid hands back, or inflates one from the
 * same cell layout. getItem returns null and getItemId returns 0 for every position, so callers
 * reach an item only through the click callback.
 */
package com.example.com.skillset.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.com.skillset.data.StudentOther;
import com.trius.skillsavvy.R;

import java.util.ArrayList;

public class StudentGridAdapter extends BaseAdapter{
    private Context context;

    private ArrayList<StudentOther> skillsList;
    private skillClickListener mclickHandler;
    public interface skillClickListener{
        void skillClicked(StudentOther selectedSkill);
    }

    public StudentGridAdapter(skillClickListener clickHandler){ mclickHandler = clickHandler;}

    @Override
    public int getCount() {
        // Reports no cells while the list is still null, before setSkillsList has been called.
        if(skillsList != null) {
            return skillsList.size();
        }else{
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The Context comes from the grid on every call, not from the constructor.
        context = parent.getContext();
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Inflated with no parent, so the grid applies its own layout params to the cell.
            convertView = mInflater.inflate(R.layout.skill_grid_list_item, null);
            TextView skill_name = (TextView) convertView.findViewById(R.id.skill_name);

            skill_name.setText(skillsList.get(position).getSkill());

        }else{
            // Recycled cells keep the old skill text until it is overwritten here.
            TextView skill_name = (TextView) convertView.findViewById(R.id.skill_name);
            skill_name.setText(skillsList.get(position).getSkill());
        }
        // Replacing the listener on every call ties a recycled cell to its current position, so a
        // tap reports the skill now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentOther skill = skillsList.get(position);
                mclickHandler.skillClicked(skill);
            }
        });
        return convertView;
    }

    public void setSkillsList( ArrayList<StudentOther> list){
        skillsList = list;
        notifyDataSetChanged();
    }
}
