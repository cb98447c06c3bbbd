package com.example.com.skillset.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/**
 * Suggestions for an AutoCompleteTextView: the typed text is sent to Places, and its predictions
 * become the rows, each shown and completed by its primary text.
 */
public class PlaceAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> {

    private final GoogleApiClient mGoogleApiClient;
    private final LatLngBounds mBounds;
    private final AutocompleteFilter mPlaceFilter;

    public PlaceAutocompleteAdapter(Context context, GoogleApiClient googleApiClient, LatLngBounds bounds,
                                    AutocompleteFilter filter) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        mGoogleApiClient = googleApiClient;
        mBounds = bounds;
        mPlaceFilter = filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getPrimaryText(null));
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Runs on the filter's worker thread; publishResults runs on the main thread.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<AutocompletePrediction> predictions = Places.GeoDataApi.getAutocompletePredictions(
                        mGoogleApiClient, constraint.toString(), mBounds, mPlaceFilter);
                FilterResults results = new FilterResults();
                results.values = predictions;
                results.count = predictions.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                clear();
                addAll((List<AutocompletePrediction>) results.values);
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((AutocompletePrediction) resultValue).getPrimaryText(null);
            }
        };
    }
}
