package com.obsatro.online.sdk.common.internal;

import com.google.android.gms.common.api.Scope;

public final class SignInApi {

    public static final SignInClientBuilder CLIENT_BUILDER;
    public static final ApiDefinition<SignInOptions> API;
    public static final GmsClientBuilder SERVICE_BUILDER;

    static {
        ApiDefinition.ClientKey clientKey = new ApiDefinition.ClientKey<>();
        CLIENT_BUILDER = new SignInClientBuilder();
        SERVICE_BUILDER = new GmsClientBuilder();
        new Scope("profile");
        new Scope("email");
        // API is built after CLIENT_BUILDER is assigned because it takes that builder.
        API = new ApiDefinition<>("SignIn.API", CLIENT_BUILDER, clientKey);
    }

}
