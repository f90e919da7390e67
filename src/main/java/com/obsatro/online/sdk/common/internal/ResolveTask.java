/*
 * Deferred work item holding one of two payloads, chosen by the constructor used. Kind 0 forwards
 * a connection result to a connect task's connector. Kind 1 processes a sign-in response for a
 * connecting client, and only while that client is in state 0. It then either records account
 * access and continues, resets sign-in and continues, or fails the connection.
 */
package com.obsatro.online.sdk.common.internal;

import android.util.Log;

import java.util.Objects;

public final class ResolveTask extends ContentUpdater {
    /**
     * Set only by the constructors: 0 for the connect-task form, 1 for the sign-in form. Source
     * and target hold different types depending on the kind.
     */
    public final int kind;
    public final Object target;
    public final Object source;

    public ResolveTask(ConnectTask connectTask, TaskCallback callback, ConnectionResult connectionResult) {
        super(callback);
        this.kind = 0;
        this.source = connectTask;
        this.target = connectionResult;
    }

    public ResolveTask(TaskCallback callback, ClientConnecting target, SignInResponse source) {
        super(callback);
        this.kind = 1;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                ConnectTask connectTask = (ConnectTask) source;
                ConnectionResult connectionResult = (ConnectionResult) target;
                connectTask.connector.handleResult(connectionResult);
                break;
            default:
                ClientConnecting connecting = (ClientConnecting) target;
                SignInResponse response = (SignInResponse) source;
                // A response that arrives when the client is not in state 0 is dropped without
                // effect.
                if (connecting.isExpectedState(0)) {
                    ConnectionResult signInResult = response.connectionResult;
                    if (signInResult.isSuccess()) {
                        ResolveAccountResponse accountResponse = response.resolveAccountResponse;
                        // requireNonNull throws NullPointerException with the message "null
                        // reference" if the response has no account part.
                        Objects.requireNonNull(accountResponse, "null reference");
                        ConnectionResult accountResult = accountResponse.connectionResult;
                        // A successful sign-in whose account resolution failed is logged through
                        // Log.wtf and fails the connection with the account result.
                        if (!accountResult.isSuccess()) {
                            String valueOf = String.valueOf(accountResult);
                            Log.wtf("GACConnecting", "Sign-in succeeded with resolve account failure: ".concat(valueOf), new Exception());
                            connecting.failConnection(accountResult);
                        } else {
                            // On full success, the account details are copied onto the client
                            // before it continues connecting.
                            connecting.signedIn = true;
                            AccountAccessor accessor = accountResponse.getAccountAccessor();
                            Objects.requireNonNull(accessor, "null reference");
                            connecting.accountAccessor = accessor;
                            connecting.saveDefaultAccount = accountResponse.saveDefaultAccount;
                            connecting.fromCrossClientAuth = accountResponse.fromCrossClientAuth;
                            connecting.continueConnecting();
                        }
                    } else if (connecting.signInRequired && !signInResult.hasResolution()) {
                        connecting.resetSignIn();
                        connecting.continueConnecting();
                    } else {
                        connecting.failConnection(signInResult);
                    }
                }
                break;
        }
    }
}
