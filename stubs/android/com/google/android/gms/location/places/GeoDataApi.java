package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play services' Places GeoDataApi, Google's online place data, which is not
 * here: its places are the cities of stubs/backend/places.txt (read from the project's directory),
 * the data file whose countries, regions and cities the backend stand-in offers. A city's line
 * gives its name, latitude and longitude after ";", and its line number is the place's id.
 */
public final class GeoDataApi {

    private final Map<String, Place> places = new LinkedHashMap<>();

    GeoDataApi() {
        try {
            List<String> lines = Files.readAllLines(Paths.get("stubs/backend/places.txt"), StandardCharsets.UTF_8);
            for (int i = 0; i < lines.size(); i++) {
                String[] fields = lines.get(i).trim().split(";");
                if (!lines.get(i).startsWith("#") && fields.length == 3) {
                    places.put(String.valueOf(i + 1), new Place(fields[0], "",
                            new LatLng(Double.parseDouble(fields[1]), Double.parseDouble(fields[2]))));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The places whose name holds the text, ignoring case, in the file's order. Bounds only bias
     * predictions toward an area, and a filter keeps types of place; the few places here have no
     * types, so both are left be.
     */
    public List<AutocompletePrediction> getAutocompletePredictions(GoogleApiClient client, String text,
                                                                   LatLngBounds bounds, AutocompleteFilter filter) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Map.Entry<String, Place> place : places.entrySet()) {
            if (place.getValue().getName().toString().toLowerCase().contains(text.toLowerCase())) {
                predictions.add(new AutocompletePrediction(place.getKey(), place.getValue().getName()));
            }
        }
        return predictions;
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String placeId) {
        return new PendingResult<>(new PlaceBuffer(places.get(placeId)));
    }
}
