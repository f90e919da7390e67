package com.obsatro.online.sdk.location;

import androidx.annotation.Keep;

import com.google.android.gms.location.LocationRequest;

import java.util.concurrent.TimeUnit;

/**
 * Creates a set of {@link com.google.android.gms.location.LocationRequest}.
 *
 * This set consists of 3 of them:
 * <ul>
 *  <li>Request, intended to be used for driving</li>
 *  <li>Request, intended to be used in a Map</li>
 *  <li>Request, intended to be used in a search components</li>
 * </ul>
 */
@Deprecated
@Keep
public class LocationRequestsFactory {

    /**
     * 5000 ms, used by the map and search requests; driving uses 1000 ms.
     */
    public static final long DEFAULT_LOCATION_UPDATE_TIME = TimeUnit.SECONDS.toMillis(5);
    public static final long DRIVING_LOCATION_UPDATE_TIME = TimeUnit.SECONDS.toMillis(1);

    @Deprecated
    public static LocationRequestsFactory create() {
        return new LocationRequestsFactory();
    }

    @Deprecated
    public LocationRequest createDrivingLocationRequest() {
        // High-accuracy updates every 1000 ms. The FusedLocationSource default constructor uses
        // this request.
        LocationRequest drivingRequest = LocationRequest.create();
        drivingRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        drivingRequest.setInterval(DRIVING_LOCATION_UPDATE_TIME);
        return drivingRequest;
    }

    @Deprecated
    public LocationRequest createSearchLocationRequest() {
        LocationRequest searchRequest = LocationRequest.create();
        // No-power priority delivers only fixes that other clients have already caused, every 5000
        // ms at most.
        searchRequest.setPriority(LocationRequest.PRIORITY_NO_POWER);
        searchRequest.setInterval(DEFAULT_LOCATION_UPDATE_TIME);
        return searchRequest;
    }

    @Deprecated
    public LocationRequest createMapLocationRequest() {
        LocationRequest mapRequest = LocationRequest.create();
        mapRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mapRequest.setInterval(DEFAULT_LOCATION_UPDATE_TIME);
        return mapRequest;
    }
}
