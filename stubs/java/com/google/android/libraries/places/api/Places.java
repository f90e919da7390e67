/*
 * Stand-in for Google Places SDK's Places (com.google.android.libraries.places, not served here):
 * only the members the app calls. Its client answers from the small place table in PlacesData.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.StandInPlacesClient;

public final class Places {
    private static String apiKey;

    private Places() {}

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new StandInPlacesClient();
    }
}
