/*
 * Bridges ApiClient connection events to a LoadCallback that must be attached before any event
 * arrives; each event is forwarded, and failures also carry the client descriptor and autoManage
 * flag fixed at construction.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Bundle;

public final class ClientCallbacksHelper implements ApiClient.ConnectionListener, ApiClient.ConnectionFailureListener {
    public final ApiDescriptor<?> client;
    public final boolean autoManage;
    /**
     * Left null by the constructor; it must be set before connecting, or requireCallbacks rejects
     * the null on the first event.
     */
    public LoadCallback callbacks;

    public ClientCallbacksHelper(ApiDescriptor<?> client, boolean autoManage) {
        this.client = client;
        this.autoManage = autoManage;
    }

    public final LoadCallback requireCallbacks() {
        Requirements.checkNotNull(this.callbacks, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        return this.callbacks;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        requireCallbacks().onConnected(bundle);
    }

    @Override
    public final void onConnectionFailed(ConnectionStatus connectionResult) {
        requireCallbacks().onClientConnectionFailed(connectionResult, this.client, this.autoManage);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        requireCallbacks().onConnectionSuspended(i);
    }
}
