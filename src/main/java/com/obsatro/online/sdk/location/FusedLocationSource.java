package com.obsatro.online.sdk.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.obsatro.online.sdk.common.internal.Api;
import com.obsatro.online.sdk.common.internal.ApiCallMessage;
import com.obsatro.online.sdk.common.internal.ApiClient;
import com.obsatro.online.sdk.common.internal.ApiManager;
import com.obsatro.online.sdk.common.internal.ConnectionResult;
import com.obsatro.online.sdk.common.internal.FusedLocationClient;
import com.obsatro.online.sdk.common.internal.LastLocationRequest;
import com.obsatro.online.sdk.common.internal.LatchLocationCallback;
import com.obsatro.online.sdk.common.internal.ListenerHolder;
import com.obsatro.online.sdk.common.internal.ListenerHolders;
import com.obsatro.online.sdk.common.internal.LocationCallback;
import com.obsatro.online.sdk.common.internal.LocationClient;
import com.obsatro.online.sdk.common.internal.LocationRequestInternal;
import com.obsatro.online.sdk.common.internal.LocationServices;
import com.obsatro.online.sdk.common.internal.LocationSource;
import com.obsatro.online.sdk.common.internal.LocationUpdateListener;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.internal.Preconditions;
import com.obsatro.online.sdk.common.internal.RegisterListenerTask;
import com.obsatro.online.sdk.common.internal.RegisterMethod;
import com.obsatro.online.sdk.common.internal.RegisterRemoteCall;
import com.obsatro.online.sdk.common.internal.RegistrationBuilder;
import com.obsatro.online.sdk.common.internal.RegistrationMethods;
import com.obsatro.online.sdk.common.internal.TaskCompletionSource;
import com.obsatro.online.sdk.common.internal.TaskHelpers;
import com.obsatro.online.sdk.common.internal.UnregisterMethod;
import com.obsatro.online.sdk.common.internal.UnregisterRemoteCall;
import com.obsatro.online.sdk.common.permission.AndroidPermissionChecker;
import com.obsatro.online.sdk.common.util.Contextable;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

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
        ApiClient.ConnectionCallbacks, ApiClient.OnConnectionFailedListener  {

    private final InternalLocationSource internalLocationSource;
    private final Context context;
    private final ApiClient googleApiClient;
    private LocationRequest locationRequest;

    private AndroidPermissionChecker locationChecker;

    /**
     * Creates the {@link FusedLocationSource}.
     * The {@link LocationRequest} will be constructed from {@link LocationRequestsFactory}
     * @param context
     */
    @Keep
    public FusedLocationSource(Context context) {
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

        // The application context is stored so that this source never holds an Activity.
        this.context = context.getApplicationContext();

        locationChecker = AndroidPermissionChecker.createLocationChecker(context.getApplicationContext());

        internalLocationSource = new InternalLocationSource();

        this.locationRequest = locationRequest;

        googleApiClient = initGoogleApiClient(context.getApplicationContext(), this, this);
    }

    @Override
    public void activate() {
        Logger4.LogTree.v("activate()");
        activate(locationRequest);
    }

    /**
     * Only the request is stored here. Updates are requested from onConnected, so if the client is
     * already connected a new request is not registered until it reconnects.
     */
    public void activate(LocationRequest locationRequest) {
        Logger4.LogTree.d("FusedLocationSource activated with: " + locationRequest.toString());
        this.locationRequest = locationRequest;
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    @Override
    public void deactivate() {
        Logger4.LogTree.d("FusedLocationSource deactivated for: %s", locationRequest.toString());
        // Unregistering must happen before disconnecting, because removeLocationUpdates returns
        // early once the client is disconnected.
        removeLocationUpdates();
        internalLocationSource.removeAllLocationUpdateListeners();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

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
        // A local copy keeps the null check and the later use on the same reference.
        ApiClient googleApiClient = this.googleApiClient;
        Preconditions.checkArgument(googleApiClient != null, "GoogleApiClient parameter is required.");
        LocationClient locationClient = (LocationClient) googleApiClient.getClient();
        Preconditions.checkState(locationClient != null,
                "GoogleApiClient is not configured to use the LocationServices.API Api. Pass thisinto GoogleApiClient.Builder#addApi() to use this feature.");

        Location location;

        try {
            AtomicReference<Location> reference = new AtomicReference<>();
            CountDownLatch latch = new CountDownLatch(1);
            locationClient.getLastLocation(new LastLocationRequest(Long.MAX_VALUE, 0, false),
                    new LatchLocationCallback(reference, latch));

            // Waits up to 30 seconds regardless of interruptions, restoring the interrupt flag afterwards.
            boolean interrupted = false;
            try {
                long remainingNanos = TimeUnit.SECONDS.toNanos(30L);
                long end = System.nanoTime() + remainingNanos;
                while (true) {
                    try {
                        // On timeout await returns false without throwing. The reference then
                        // stays empty and null is returned.
                        latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                        // The remaining time is recomputed from a fixed deadline, so interruptions
                        // never extend the total 30 second wait. A negative remainder makes await
                        // return immediately.
                        remainingNanos = end - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            location = reference.get();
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
    public ApiClient initGoogleApiClient(Context context, ApiClient.ConnectionCallbacks connectionCallback,
                                          ApiClient.OnConnectionFailedListener connectionFailedListener) {
        // This replaces the checker created in the constructor, using the context passed here.
        locationChecker = AndroidPermissionChecker.createLocationChecker(context);
        try {
            ApiClient.Builder builder = new ApiClient.Builder(context);

            Api api = LocationServices.API;
            Preconditions.checkNotNull(api, "Api must not be null");
            builder.apis.put(api, null);
            Api.BaseClientBuilder clientBuilder = api.clientBuilder;
            Preconditions.checkNotNull(clientBuilder, "Base client builder must not be null");
            // Implied scopes are added both as required scopes and as requested scopes.
            List scopes = clientBuilder.getImpliedScopes();
            builder.requiredScopes.addAll(scopes);
            builder.scopes.addAll(scopes);

            Preconditions.checkNotNull(connectionCallback, "Listener must not be null");
            builder.connectionCallbacks.add(connectionCallback);
            Preconditions.checkNotNull(connectionFailedListener, "Listener must not be null");
            builder.connectionFailedListeners.add(connectionFailedListener);

            // Any exception while building yields null. activate, deactivate and
            // requestLocationUpdates then do nothing, and getLastKnownLocation fails its
            // precondition.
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

        // Nothing is requested unless the client is connected and all location permissions are
        // granted. Nothing retries until the next onConnected.
        if (googleApiClient == null || !googleApiClient.isConnected() || isAnyPermissionNotGranted()) {
            return;
        }
        FusedLocationClient client = getFusedLocationProviderClient();
        LocationRequest request = locationRequest;
        // Callbacks are delivered on the main looper. The current thread's looper is the fallback,
        // and an IllegalStateException is thrown when neither exists.
        Looper looper = Looper.getMainLooper();
        LocationRequestInternal internalRequest = LocationRequestInternal.fromLocationRequest(request);
        if (looper == null) {
            looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException();
            }
        }

        // Location updates are delivered to this callback on the looper above.
        ListenerHolder holder = ListenerHolders.createListenerHolder(this, looper,
                LocationCallback.class.getSimpleName());
        UnregisterRemoteCall unregisterCall = new UnregisterRemoteCall(client, holder);
        RegisterRemoteCall registerCall = new RegisterRemoteCall(client, unregisterCall, holder, internalRequest, 15);

        RegistrationBuilder builder = new RegistrationBuilder();
        builder.registerCall = registerCall;
        builder.unregisterCall = unregisterCall;
        builder.holder = holder;
        builder.methodKey = 2436;

        ListenerHolder.ListenerKey listenerKey = holder.listenerKey;
        Preconditions.checkNotNull(listenerKey, "Key must not be null");
        ListenerHolder registeredHolder = builder.holder;
        int methodKey = builder.methodKey;
        RegisterMethod registerMethod = new RegisterMethod(builder, registeredHolder, methodKey);
        UnregisterMethod unregisterMethod = new UnregisterMethod(builder, listenerKey);
        Preconditions.checkNotNull(registeredHolder.listenerKey, "Listener has already been released.");

        ApiManager apiManager = client.apiManager;
        TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
        apiManager.prepareTask(completionSource, methodKey, client);
        RegisterListenerTask task = new RegisterListenerTask(
                new RegistrationMethods(registerMethod, unregisterMethod), completionSource);

        // Hands the registration over to the manager's handler thread.
        Handler handler = apiManager.handler;
        // Registration runs later on the manager's handler. The log line below does not mean that
        // registration succeeded.
        handler.sendMessage(handler.obtainMessage(8,
                new ApiCallMessage(task, apiManager.callCounter.get(), client)));
        Logger4.LogTree.v("Location updates listener added");
    }

    private void removeLocationUpdates() {
        Logger4.LogTree.v("removeLocationUpdates()");
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            Logger4.LogTree.e("setup removeLocationUpdates locationListener ");
            return;
        }

        FusedLocationClient client = getFusedLocationProviderClient();
        String listenerType = LocationCallback.class.getSimpleName();
        Preconditions.checkNotEmpty(listenerType, "Listener type must not be empty");
        // The key is built from this instance plus the same simple class name used for the holder
        // in requestLocationUpdates. That lets it match the registered listener. The resulting
        // task is continued inline and its result is discarded.
        client.unregisterListener(new ListenerHolder.ListenerKey<>(this, listenerType), 2418)
                .continueWith(Runnable::run, TaskHelpers.VOID_CONTINUATION);
        Logger4.LogTree.v("Location updates listener removed");
    }

    /**
     * A new client is created on every call. Registration and removal use different instances and
     * are matched only through the listener key.
     */
    public FusedLocationClient getFusedLocationProviderClient() {
        return new FusedLocationClient(getContext());
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onConnected(@Nullable final Bundle connectionHint) {
        Logger4.LogTree.d("FusedLocationSource onConnected started.");
        // Updates are requested on every connection, including reconnections.
        requestLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // No updates are requested after a suspension until onConnected runs again.
        Logger4.LogTree.d("FusedLocationSource onConnectionSuspended started.");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        Logger4.LogTree.d("FusedLocationSource onConnectionFailed started.");
    }

    @Override
    public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
        super.onLocationAvailability(locationAvailability);
        Logger4.LogTree.d("onLocationAvailability %s", locationAvailability.isLocationAvailable());
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Only the last location of a result batch is forwarded; earlier ones are dropped.
        onLocationChanged(locationResult.getLastLocation());
    }

    public void onLocationChanged(@NonNull Location location) {
        // Fixes are passed on without any filtering, unlike BasicLocationSource.
        internalLocationSource.onLocationChanged(location);
    }
}
