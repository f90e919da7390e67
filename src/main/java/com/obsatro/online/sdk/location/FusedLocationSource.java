/*
 * Adapts the Play services fused location provider to the SDK's LocationSource interface. The
 * constructor builds a GoogleApiClient and passes this object to it as both connection callbacks.
 * activate only starts connecting; updates are requested in onConnected, and only if every
 * location permission is granted. Fixes arrive on the main looper through onLocationResult and are
 * passed on, with no filtering in this class, to an InternalLocationSource that holds the listener
 * list. locationRequest is shared state: activate(LocationRequest) replaces it, and
 * requestLocationUpdates reads it once the connection completes.
 */
package com.obsatro.online.sdk.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.obsatro.online.sdk.common.internal.LocationSource;
import com.obsatro.online.sdk.common.internal.LocationUpdateListener;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.permission.AndroidPermissionChecker;
import com.obsatro.online.sdk.common.util.Contextable;

import java.util.List;

/**
 * An Google Api mobile implementation of {@link LocationSource}
 * Obtains user's location from Fused Location provider.
 *
 * Requires Manifest.permission.ACCESS_FINE_LOCATION
 *
 * @see LocationRequestsFactory
 */
@Deprecated
@Keep
public class FusedLocationSource extends LocationCallback
        implements LocationSource, Contextable,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener  {

    /**
     * Keeps the listeners and dispatches fixes; its activate, deactivate and getLastKnownLocation
     * throw, so this class calls only its listener methods and onLocationChanged.
     */
    private final InternalLocationSource internalLocationSource;
    /**
     * Used to create each fused provider client.
     */
    private final Context context;
    /**
     * Null when building failed; activate and deactivate then do nothing, and getLastKnownLocation
     * throws.
     */
    private final GoogleApiClient googleApiClient;
    /**
     * Replaced by every call to activate(LocationRequest).
     */
    private LocationRequest locationRequest;

    /**
     * Read in requestLocationUpdates; initGoogleApiClient replaces it with a checker for the
     * context it is given.
     */
    private AndroidPermissionChecker locationChecker;

    /**
     * Creates the {@link FusedLocationSource}.
     * The {@link LocationRequest} will be constructed from {@link LocationRequestsFactory}
     * @param context
     */
    @Keep
    public FusedLocationSource(Context context) {
        // The default request asks for high accuracy with a 1 second interval.
        this(context, LocationRequestsFactory.create().createDrivingLocationRequest());
    }

    /**
     * Creates the {@link FusedLocationSource} using {@link LocationRequest}
     *
     * @param context
     * @param locationRequest
     */
    public FusedLocationSource(Context context, LocationRequest locationRequest) {
        Logger4.LogTree.d("FusedLocationSource created: %s", toString());

        // Only the application context is kept, so an Activity passed in is not held by this
        // object.
        this.context = context.getApplicationContext();

        locationChecker = AndroidPermissionChecker.createLocationChecker(context.getApplicationContext());

        internalLocationSource = new InternalLocationSource();

        this.locationRequest = locationRequest;

        // Returns null instead of throwing when the build fails, so construction still succeeds.
        googleApiClient = initGoogleApiClient(context.getApplicationContext(), this, this);
    }

    @Override
    public void activate() {
        Logger4.LogTree.v("activate()");
        // Reuses the request given at construction or in the last activate call.
        activate(locationRequest);
    }

    public void activate(LocationRequest locationRequest) {
        Logger4.LogTree.d("FusedLocationSource activated with: " + locationRequest.toString());
        // If the client is already connected, the new request is only stored; it is used the next
        // time onConnected runs.
        this.locationRequest = locationRequest;
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            // connect is asynchronous, so no updates are requested here; onConnected does that.
            googleApiClient.connect();
        }
    }

    @Override
    public void deactivate() {
        Logger4.LogTree.d("FusedLocationSource deactivated for: %s", locationRequest.toString());
        // Must run before disconnect, because removeLocationUpdates returns early once the client
        // is not connected.
        removeLocationUpdates();
        internalLocationSource.removeAllLocationUpdateListeners();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Listener bookkeeping in the methods below is all delegated to internalLocationSource.
     */
    @Override
    public void addLocationUpdateListener(LocationUpdateListener locationUpdateListener) {
        internalLocationSource.addLocationUpdateListener(locationUpdateListener);
    }

    @Override
    public void removeLocationUpdateListener(LocationUpdateListener locationUpdateListener) {
        internalLocationSource.removeLocationUpdateListener(locationUpdateListener);
    }

    public void removeAllLocationUpdateListeners() {
        internalLocationSource.removeAllLocationUpdateListeners();
    }

    public List<LocationUpdateListener> getAllLocationUpdateListeners() {
        return internalLocationSource.getAllLocationUpdateListeners();
    }

    @SuppressLint("MissingPermission")
    @Override
    public Location getLastKnownLocation() {
        GoogleApiClient googleApiClient = this.googleApiClient;
        // Throws IllegalArgumentException when the client could not be built, before any lookup is
        // tried.
        Preconditions.checkArgument(googleApiClient != null, "GoogleApiClient parameter is required.");

        Location location;

        try {
            // Waits for the fused provider's last location (up to 30 seconds).
            location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        } catch (Exception e) {
            // Failures are ignored, no location is returned then.
            location = null;
        }

        String message = "last location " + location;

        Logger4.LogTree.d(message);
        return location;

    }

    /**
     * Allows to init the GoogleApiClient.
     * Make sure your app implements the two GoogleApiClient callbacks ConnectionCallbacks and
     * OnConnectionFailedListener.
     *
     * @param context to get Application context.
     * @param connectionCallback for Connection events.
     * @param connectionFailedListener for failed Connection events.
     * @return GoogleApiClient instance or null when it could not be created.
     */
    public GoogleApiClient initGoogleApiClient(Context context, GoogleApiClient.ConnectionCallbacks connectionCallback,
                                          GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The checker is rebuilt for the given context.
        locationChecker = AndroidPermissionChecker.createLocationChecker(context);
        try {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API);

            // A null callback makes checkNotNull throw NullPointerException; the catch below turns
            // that, like any other failure, into a null result.
            Preconditions.checkNotNull(connectionCallback, "Listener must not be null");
            builder.addConnectionCallbacks(connectionCallback);
            Preconditions.checkNotNull(connectionFailedListener, "Listener must not be null");
            builder.addOnConnectionFailedListener(connectionFailedListener);

            return builder.build();
        } catch (Exception e) {
            Logger4.LogTree.e("It was not possible to init GoogleApiClient.");
            return null;
        }
    }

    private boolean isAnyPermissionNotGranted() {
        return locationChecker.ifNotAllPermissionGranted();
    }

    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        Logger4.LogTree.v("requestLocationUpdates()");

        // Any of these conditions ends the call with no request and no log of the reason, so a
        // missing permission leaves listeners without updates.
        if (googleApiClient == null || !googleApiClient.isConnected() || isAnyPermissionNotGranted()) {
            return;
        }
        // Location updates are delivered to this callback on the main looper.
        getFusedLocationProviderClient().requestLocationUpdates(locationRequest, this, Looper.getMainLooper());
        Logger4.LogTree.v("Location updates listener added");
    }

    private void removeLocationUpdates() {
        Logger4.LogTree.v("removeLocationUpdates()");
        // Logged as an error but not thrown, so deactivate still clears listeners.
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            Logger4.LogTree.e("setup removeLocationUpdates locationListener ");
            return;
        }

        // The registration made with this callback is removed; its task's result is not awaited.
        getFusedLocationProviderClient().removeLocationUpdates(this);
        Logger4.LogTree.v("Location updates listener removed");
    }

    /**
     * A new client is created on every call. Registration and removal use different instances and
     * are matched through this callback.
     */
    public FusedLocationProviderClient getFusedLocationProviderClient() {
        return LocationServices.getFusedLocationProviderClient(getContext());
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onConnected(@Nullable final Bundle connectionHint) {
        Logger4.LogTree.d("FusedLocationSource onConnected started.");
        // The only place updates are requested, so nothing arrives until a connection succeeds.
        requestLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Only logs; nothing is re-requested or cleared.
        Logger4.LogTree.d("FusedLocationSource onConnectionSuspended started.");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        // Only logs; the client stays non-null and unconnected, so no updates are ever requested.
        Logger4.LogTree.d("FusedLocationSource onConnectionFailed started.");
    }

    @Override
    public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
        super.onLocationAvailability(locationAvailability);
        Logger4.LogTree.d("onLocationAvailability %s", locationAvailability.isLocationAvailable());
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Only the newest fix in the result is forwarded; earlier fixes in the same batch are
        // dropped.
        onLocationChanged(locationResult.getLastLocation());
    }

    public void onLocationChanged(@NonNull Location location) {
        // Dispatch to the registered listeners is left to the base class through
        // internalLocationSource.
        internalLocationSource.onLocationChanged(location);
    }
}
