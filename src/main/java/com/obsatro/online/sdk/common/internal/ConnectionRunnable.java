/*
 * Applies a ConnectionResult to the SignInCallbacks it belongs to when run as a posted Runnable.
 * It looks up the owner's registered callbacks by apiKey and does nothing if none are found. A
 * successful result marks the owner as connecting and connects the client; a failed result goes
 * straight to the callbacks.
 */
package com.obsatro.online.sdk.common.internal;

import android.util.Log;

public final class ConnectionRunnable implements Runnable {
    public final ConnectionResult result;
    public final SignInCallbacks owner;

    public ConnectionRunnable(SignInCallbacks owner, ConnectionResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        SignInCallbacks callbacksOwner = owner;
        ConnectionResult connectionResult = result;
        ClientCallbacks callbacks = (ClientCallbacks) callbacksOwner.manager
            .clients
            .get(callbacksOwner.apiKey);
        if (callbacks != null) {
            if (connectionResult.isSuccess()) {
                callbacksOwner.connecting = true;
                // A client that is already connected is connected again with the stored sign-in
                // result and scopes, and only when a sign-in result exists.
                if (callbacksOwner.client.isConnected()) {
                    if (callbacksOwner.connecting
                        && callbacksOwner.signInResult != null) {
                        callbacksOwner.client.connect(
                            callbacksOwner.signInResult,
                            callbacksOwner.scopes);
                    }
                    return;
                }
                try {
                    ClientApi.Client client = callbacksOwner.client;
                    // A client that is not yet connected connects with no sign-in result and its
                    // own service descriptor.
                    client.connect(
                        null,
                        client.getServiceDescriptor());
                } catch (SecurityException e) {
                    Log.e(
                        "GoogleApiManager",
                        "Failed to get service from broker. ",
                        e);
                    // On SecurityException the client is disconnected and the callbacks receive a
                    // new ConnectionResult with code 10 in place of the success.
                    callbacksOwner.client.disconnect("Failed to get service from broker.");
                    callbacks.notifyResult(
                        new ConnectionResult(
                            10,
                            null,
                            null),
                        null);
                }
                return;
            }
            callbacks.notifyResult(connectionResult, null);
        }
    }
}
