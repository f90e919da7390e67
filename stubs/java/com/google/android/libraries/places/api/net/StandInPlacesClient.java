/*
 * Stand-in for Google's Places service (not served here): it answers autocomplete and place
 * fetches from the place table in PlacesData. A prediction is a place whose name or address holds
 * every word of the query (case and accents ignored), nearest to the bias first; a fetch finds a
 * place by id.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class StandInPlacesClient implements PlacesClient {
    private static final int MAX_PREDICTIONS = 5;

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery();
        if (query == null || query.trim().isEmpty()) {
            // The real Places client fails its tasks with an ApiException that carries a status
            // code. This stub fails them, here and in fetchPlace, with an IllegalArgumentException
            // whose message starts with the status name.
            return Tasks.forException(new IllegalArgumentException("INVALID_REQUEST: empty query"));
        }
        String[] words = fold(query).trim().split("\\s+");
        List<Place> found = new ArrayList<>();
        for (Place place : PlacesData.PLACES) {
            String text = fold(place.getName() + " " + place.getAddress());
            boolean all = true;
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(place);
            }
        }
        RectangularBounds bias = request.getLocationBias();
        if (bias != null) {
            double lat = (bias.getSouthwest().latitude + bias.getNortheast().latitude) / 2;
            double lng = (bias.getSouthwest().longitude + bias.getNortheast().longitude) / 2;
            found.sort(Comparator.comparingDouble(p -> squaredDistance(p.getLatLng(), lat, lng)));
        }
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Place place : found.subList(0, Math.min(MAX_PREDICTIONS, found.size()))) {
            predictions.add(new AutocompletePrediction(place.getId(), place.getName(), place.getAddress()));
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        // Only the id is read from the request. The real service fills in only the place fields
        // the request names, while this stub returns the stored place whole.
        for (Place place : PlacesData.PLACES) {
            if (place.getId().equals(request.getPlaceId())) {
                return Tasks.forResult(new FetchPlaceResponse(place));
            }
        }
        return Tasks.forException(new IllegalArgumentException("NOT_FOUND: " + request.getPlaceId()));
    }

    private static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static double squaredDistance(LatLng point, double lat, double lng) {
        double dLat = point.latitude - lat;
        double dLng = (point.longitude - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }
}
