/*
 * Builder for the sign-in API client. It reports no implied scopes and creates a
 * SignInServiceClient from the given context, looper, settings, options and callbacks.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Collections;
import java.util.List;

public final class SignInClientFactory extends ApiDefinition.ClientBuilder {
    @Override
    public final List getImpliedScopes() {
        return Collections.emptyList();
    }

    @Override
    public final ApiDefinition.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
        // The options must be GoogleSignInOptions or null; any other type throws
        // ClassCastException here.
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) options;
        return new SignInServiceClient(context, looper, clientSettings, googleSignInOptions, connectionCallbacks, connectionFailedListener);
    }
}
