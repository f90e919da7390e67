/*
 * Reports the result of binding a service back to a connecting client. The client is held weakly,
 * so the callback does nothing once the client is gone. Otherwise, under the client's lock, a
 * failure is recorded with the API key and auto-manage flag, and the client proceeds when its step
 * is done.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Looper;

import java.lang.ref.WeakReference;

public final class ServiceBindingCallback implements ServiceClient.BindingCallbacks {
    public final WeakReference<ConnectingState> clientRef;
    public final ApiDescriptor<?> apiKey;
    public final boolean autoManage;

    public ServiceBindingCallback(ConnectingState client, ApiDescriptor<?> apiKey, boolean autoManage) {
        this.clientRef = new WeakReference<>(client);
        this.apiKey = apiKey;
        this.autoManage = autoManage;
    }

    @Override
    public final void onServiceBinding(ConnectionOutcome connectionResult) {
        ConnectingState client = clientRef.get();
        if (client == null) {
            return;
        }

        // Sanity check
        StateChecks.checkState(Looper.myLooper() == client.owner.apiClient.looper,"onReportServiceBinding must be called on the GoogleApiClient handler thread");

        client.lock.lock();
        try {
            // Results that arrive after the client has left step 0 are ignored.
            if (!client.isInStep(0)) {
                return;
            }
            if (!connectionResult.isSuccess()) {
                client.onConnectionFailure(connectionResult, apiKey, autoManage);
            }
            // Checked after both success and failure, so either outcome can let the client
            // proceed.
            if (client.isDone()) {
                client.proceed();
            }
        } finally {
            client.lock.unlock();
        }
    }
}
