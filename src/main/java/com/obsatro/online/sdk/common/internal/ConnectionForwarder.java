/*
 * Adapts GmsClientBase.ConnectionListener events onto a ConnectionCallbacks object and forwards
 * the suspension cause unchanged.
 */
package com.obsatro.online.sdk.common.internal;

public final class ConnectionForwarder implements GmsClientBase.ConnectionListener {
    public final ConnectionCallbacks listener;

    public ConnectionForwarder(ConnectionCallbacks connectionCallbacks) {
        this.listener = connectionCallbacks;
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.listener.onConnectionSuspended(i);
    }

    @Override
    public final void onConnected() {
        // This event carries no data, so the callbacks always receive null.
        this.listener.onConnected(null);
    }
}
