/*
 * Static holder whose initializer runs once, at class load. It builds the sign-in API descriptor
 * from a new client key and a sign-in client builder, and exposes the builders as constants
 * alongside it.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.SignInOptions;

public final class SignInApi {

    public static final SignInClientBuilder CLIENT_BUILDER;
    public static final Api<SignInOptions> API;
    public static final GmsClientBuilder SERVICE_BUILDER;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        CLIENT_BUILDER = new SignInClientBuilder();
        SERVICE_BUILDER = new GmsClientBuilder();
        new Scope("profile");
        new Scope("email");
        API = new Api<>("SignIn.API", CLIENT_BUILDER, clientKey);
    }

}
