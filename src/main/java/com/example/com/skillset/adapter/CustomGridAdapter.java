/*
 * Grid adapter that shows at most three cells: the first two skill names and then a "+N more" cell
 * for the rest. setSkillsList builds the shortened list and redraws, and getView inflates
 * grid_list_item cells with the inflater from the context given at construction.
 */
package com.example.com.skillset.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.trius.skillsavvy.R;

import java.util.ArrayList;

public class CustomGridAdapter extends BaseAdapter{
	private ArrayList<String> skillsList;
	private Context context;
	
	public CustomGridAdapter(Context context) {
		this.context = context;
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
	public View getView(int position, View v, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		  // Both branches set the text, so a recycled cell never keeps an older skill.
		  if (v == null) {
	        	v = inflater.inflate(R.layout.grid_list_item, null);
	        	TextView textView = (TextView) v.findViewById(R.id.skill_name);
	        	textView.setText(skillsList.get(position));
	        }else{
	        	((TextView) v.findViewById(R.id.skill_name)).setText(skillsList.get(position));
	        }
		return v;
	}
	public void setSkillsList(ArrayList<String> skillslists){
		// Two or fewer skills keep the caller's list as it is; a longer list such as [a, b, c, d,
		// e] becomes [a, b, "+3 more"], since 5 - 2 = 3. An empty list gives zero cells, while a
		// null list throws at size().
		if(skillslists.size()<=2){
			this.skillsList = skillslists;			
		}else {
			ArrayList<String> skills =  new ArrayList<String>();
			skills.add(0, skillslists.get(0));
			skills.add(1, skillslists.get(1));
			skills.add(2, "+"+String.valueOf(skillslists.size() - 2)+" more");
			
			this.skillsList = skills;
		}
		// Called in both branches so the grid asks for its cells again.
		notifyDataSetChanged();
	}

}
