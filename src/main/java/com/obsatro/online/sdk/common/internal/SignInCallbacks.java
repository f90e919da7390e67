/*
 * Connection-report callbacks for one API client, tied to its ApiKey in a ConnectionManager. A
 * reported connection failure is posted to the manager's handler. signInFailed, which must run on
 * that handler's thread, looks up the registered connection for the key, disconnects its client
 * with a message and fails the connection.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class SignInCallbacks implements ServiceClient.ConnectionReportCallbacks, Marker6 {
    public final ApiKey<?> apiKey;
    public final ApiDefinition.Client client;
    public final ConnectionManager manager;
    public boolean connecting = false;
    public Set<Scope> scopes = null;
    public AccountAccessor signInResult = null;

    public SignInCallbacks(ConnectionManager connectionManager, ApiDefinition.Client client, ApiKey<?> apiKey) {
        this.manager = connectionManager;
        this.client = client;
        this.apiKey = apiKey;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // Posting defers the handling to the manager's handler instead of acting on the caller's
        // thread.
        this.manager.handler.post(new ConnectionRunnable(this, connectionResult));
    }

    public final void signInFailed(ConnectionResult connectionResult) {
        ClientConnection connection = (ClientConnection) this.manager.connectionsByKey.get(this.apiKey);
        // If no connection is registered for this key any more, the failure is dropped.
        if (connection == null) {
            return;
        }
        // Throws unless called on the manager's handler thread.
        Checks.checkHandlerThread(connection.manager.handler);
        ApiDefinition.Client connectedClient = connection.client;
        String name = connectedClient.getClass().getName();
        String valueOf = String.valueOf(connectionResult);
        int length = name.length();
        // The builder is presized: 25 covers the fixed pieces "onSignInFailed for " (19 chars) and
        // " with " (6), plus the lengths of the class name and the result text.
        connectedClient.disconnect(FragmentViewModelStore.concat(new StringBuilder(length + 25 + valueOf.length()), "onSignInFailed for ", name, " with ", valueOf));
        // The client disconnected above is the one held by the registered connection, not this
        // object's client field.
        connection.failConnection(connectionResult, null);
    }
}
