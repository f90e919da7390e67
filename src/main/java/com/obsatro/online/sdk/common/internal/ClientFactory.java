/*
 * Builds a ClientImpl from the context, looper, settings and both callbacks; the options object is
 * not passed on, and a wrong options type throws ClassCastException before any client exists.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends ServiceApi.ClientBuilder {
    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, ClientSettings settings,
                                               Object options, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        // Only checks that the options have the expected type
        ServiceApi.ClientOptions.Options clientOptions = (ServiceApi.ClientOptions.Options) options;
        return new ClientImpl(context, looper, settings, callbacks, failedListener);
    }
}
