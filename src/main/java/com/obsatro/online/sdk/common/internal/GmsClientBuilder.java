package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.os.Looper;

public final class GmsClientBuilder extends GmsApi.ClientBuilder {
    @Override
    public final GmsApi.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GmsApiClient.ConnectionCallbacks connectionCallbacks, GmsApiClient.ConnectionFailedListener connectionFailedListener) {
        // Always throws a NullPointerException, so no client is ever built.
        throw null;
    }
}
