/*
 * Lifecycle callback that ties a ConnectionManager to a fragment's lifecycle. On start it
 * registers itself with the manager if any API keys are pending. On stop or destroy it clears
 * itself and the manager's pending keys, but only while it is still the manager's active helper.
 * Cancel and failure events are passed on to the manager.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Handler;

import java.util.Objects;

/**
 * Connectionless lifecycle management.
 */
public final class ManagerLifecycleHelper extends LifecycleCallback {

    public final ConnectionManager manager;
    public final SmallArraySet<ApiKey<?>> pendingRequests = new SmallArraySet<>(0);

    public ManagerLifecycleHelper(LifecycleFragment fragment, ConnectionManager manager) {
        super(fragment);
        ApiAvailability availability = ApiAvailability.instance;
        this.manager = manager;
        fragment.c("ConnectionlessLifecycleHelper", this);
    }

    @Override
    public final void onStart() {
        active = true;
        // An empty set skips registration and leaves the manager untouched.
        if (!pendingRequests.isEmpty()) {
            manager.registerHelper(this);
        }
    }

    @Override
    public final void onStop() {
        active = false;
        // The shared static lock makes the active-helper check and the clearing one step with
        // respect to other threads.
        synchronized (ConnectionManager.lock) {
            if (manager.activeHelper == this) {
                manager.activeHelper = null;
                manager.pendingKeys.clear();
            }
        }
    }

    @Override
    public final void onDestroy() {
        active = false;
        ConnectionManager manager = this.manager;
        // Zwolnij odniesienie do siebie (this) tylko, jeśli istniejesz
        // jako obecny ManagerLifecycleHelper w atrybucie activeHelper.
        Objects.requireNonNull(manager);
        synchronized (ConnectionManager.lock) {
            if (manager.activeHelper == this) {
                manager.activeHelper = null;
                manager.pendingKeys.clear();
            }
        }
    }

    @Override
    public final void postCancelMessage() {
        Handler handler = manager.handler;
        // The message goes to the manager's handler, so the cancel is processed on that handler's
        // thread rather than on the caller's.
        handler.sendMessage(handler.obtainMessage(3));
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult, int errorCode) {
        manager.reportConnectionFailure(connectionResult, errorCode);
    }

}
