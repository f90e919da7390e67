/*
 * Client base bound to one static Api named SmsRetriever.API, built at class load from a
 * ClientFactory and a client builder. Each instance passes that Api, no options and default
 * settings to Converter.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;

import androidx.annotation.NonNull;

public abstract class SmsRetrieverClient extends Converter<Api.ApiOptions.NoOptions> {

    public static final Api<Api.ApiOptions.NoOptions> SMS_RETRIEVER_API;


    public static final ClientFactory apiImpl;

    static {
        Api.AbstractClientBuilder clientBuilder = new Api.AbstractClientBuilder<>();
        apiImpl = new ClientFactory();
        SMS_RETRIEVER_API = new Api<>("SmsRetriever.API", apiImpl, clientBuilder);
    }

    public SmsRetrieverClient(@NonNull Activity activity) {
        super(activity, SMS_RETRIEVER_API, Api.ApiOptions.NO_OPTIONS, Converter.Settings.DEFAULT);
    }
}
