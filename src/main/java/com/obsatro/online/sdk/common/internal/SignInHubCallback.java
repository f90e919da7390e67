/*
 * Loader callbacks object whose only state is the sign-in hub activity handed to its constructor.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class SignInHubCallback implements LoaderSupport.Callbacks {
    public final SignInHubActivity hubActivity;

    public SignInHubCallback(SignInHubActivity signInHubActivity) {
        this.hubActivity = signInHubActivity;
    }
}
