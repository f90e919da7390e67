/*
 * Turns Android LocationManager callbacks into a filtered stream of fixes. activate registers this
 * object with the network and GPS providers when the device has them, and always with the passive
 * provider. Each update is checked by LocationSourceHelper against the last accepted fix. An
 * accepted fix gets a bearing if it lacks one, is handed to the base class and becomes the new
 * baseline. getLastKnownLocation returns only that cached fix, so it is null until the first
 * update is accepted.
 */
package com.obsatro.online.sdk.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.Logger4;

/**
 * An android implementation of {@link AbstractLocationSource}
 *
 * Requires Manifest.permission.ACCESS_FINE_LOCATION
 */
@Keep
public class BasicLocationSource extends AbstractLocationSource {

    private final LocationManager locationManager;
    /**
     * Supplies the minimum time and distance for every provider registration made in activate.
     */
    private final LocationRequest locationRequest;
    private final LocationSourceHelper locationSourceHelper = new LocationSourceHelper();
    /**
     * Written only when an update is accepted; it is both the comparison baseline and the origin
     * for computed bearings.
     */
    private Location lastLocation;

    public BasicLocationSource(Context appContext) {
        Logger4.LogTree.d("BasicLocationSource created: %s", toString());
        this.locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        // With no request given, the builder's defaults set the update thresholds.
        this.locationRequest = new LocationRequest.Builder().build();
    }

    public BasicLocationSource(Context appContext, LocationRequest locationRequest) {
        // The caller's request is used as is for all three provider registrations.
        this.locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        this.locationRequest = locationRequest;
    }

    @Override
    public void activate() {
        Logger4.LogTree.v("activate()");
        // The network and GPS providers are requested only when the device reports them. Passive
        // updates are always requested.
        if (locationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
            Logger4.LogTree.d("activate(): network provider exists");
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    locationRequest.getMinTimeIntervalInMillis(),
                    locationRequest.getMinDistanceInMeters(), this);
        }
        if (locationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    locationRequest.getMinTimeIntervalInMillis(),
                    locationRequest.getMinDistanceInMeters(), this);
        }
        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER,
                locationRequest.getMinTimeIntervalInMillis(),
                locationRequest.getMinDistanceInMeters(), this);
    }

    @Override
    public void deactivate() {
        Logger4.LogTree.v("deactivate()");
        // One removeUpdates call drops every provider registration, because activate always used
        // this object as the listener; lastLocation is kept, so a later activate compares against
        // the old fix.
        locationManager.removeUpdates(this);
        removeAllLocationUpdateListeners();
    }

    @SuppressLint("MissingPermission")
    @Override
    public Location getLastKnownLocation() {
        Logger4.LogTree.v("getLastKnownLocation() , %s", lastLocation);
        // No provider is queried here; only the last accepted update is returned.
        return lastLocation;

    }

    @Override
    public void onLocationChanged(Location location) {
        Logger4.LogTree.v("onLocationChanged(location = " + location + ")");
        // A fix 30 s newer whose accuracy is 20 m against the current 10 m gives an accuracy delta
        // of 10, which is not above 100, so it is still accepted.
        boolean isBetterLocation = locationSourceHelper.isBetterLocation(location, lastLocation);
        if (isBetterLocation) {
            // The first accepted fix has no predecessor, so its bearing stays unset.
            if (!location.hasBearing() && lastLocation != null) {
                Logger4.LogTree.v("onLocationChanged() bearing had to calculated for the new location.");
                // Sets the bearing to the direction from the previous accepted fix to this one.
                location.setBearing(lastLocation.bearingTo(location));
            }
            super.onLocationChanged(location);
            // Updated after the base class is called, so the base class sees the new fix while the
            // baseline is still the old one.
            lastLocation = location;
        }
    }
}
