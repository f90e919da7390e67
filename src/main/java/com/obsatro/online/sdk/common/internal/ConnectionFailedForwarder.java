/*
 * Adapts an OnConnectionFailedHandler to ClientBase.FailureListener by passing each connection
 * failure status unchanged to the wrapped handler.
 */
package com.obsatro.online.sdk.common.internal;

public final class ConnectionFailedForwarder implements ClientBase.FailureListener {
    public final OnConnectionFailedHandler delegate;

    public ConnectionFailedForwarder(OnConnectionFailedHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onConnectionFailed(ConnectionStatus connectionResult) {
        this.delegate.onConnectionFailed(connectionResult);
    }
}
