/*
 * Lists saved locations in a RecyclerView, each row showing a type label and a detail text from a
 * Locations item. setLocnList swaps in a new list by reference and redraws all rows. A tap on a
 * row looks up the item at the holder's current adapter position and passes it to the
 * LocnOnClickHandler.
 */
package com.example.com.skillset.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.com.skillset.data.Locations;
import com.trius.skillsavvy.R;

import java.util.ArrayList;

public class LocationsAdapter  extends RecyclerView.Adapter<LocationsAdapter.LocationsBindViewHolder> {

    private final  LocnOnClickHandler mClickHandler;
    private ArrayList<Locations> locnList;
    private Context mcontext;

    public interface LocnOnClickHandler
    {
        void onLocnClick(Locations locations);
    }
    public LocationsAdapter(final LocnOnClickHandler mClickHandler) {
        this.mClickHandler = mClickHandler;
    }
    @Override
    public LocationsAdapter.LocationsBindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutId = R.layout.address_list_item;
        View view = inflater.inflate(layoutId, parent, false);
        mcontext=view.getContext();

        return new LocationsAdapter.LocationsBindViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LocationsAdapter.LocationsBindViewHolder holder, int position) {
        // Rows read straight from the list given to setLocnList, so changing that list elsewhere
        // needs a notify call before the view reflects it.
        Locations locations = locnList.get(position);
        holder.location_type.setText(locations.getType());
        holder.location_detail.setText(locations.getDetail());
    }

    @Override
    public int getItemCount() {
        // Zero until setLocnList is called. Otherwise it logs the size on every call and returns
        // it.
        if (locnList == null) return 0;
        else {
            Log.d("localength ----- -", String.valueOf(locnList.size()));
            return locnList.size();
        }
    }

    public void setLocnList(ArrayList<Locations> locnList) {
        // Keeps the caller's list object, not a copy.
        this.locnList = locnList;
        notifyDataSetChanged();
    }

    public class LocationsBindViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public final TextView location_detail, location_type;

        public LocationsBindViewHolder(View view) {
            super(view);
            location_detail = (TextView) view.findViewById(R.id.location_detail);
            location_type = (TextView) view.findViewById(R.id.location_type);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is taken from the holder at tap time, so it stays right after rows
            // above it have moved.
            final int adapterPosition = getAdapterPosition();
            Locations location = locnList.get(adapterPosition);
            mClickHandler.onLocnClick(location);
        }

    }

}
