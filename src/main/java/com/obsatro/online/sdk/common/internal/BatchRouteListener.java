package com.obsatro.online.sdk.common.internal;

/**
 * Told whether an asynchronous request of OnlineRoutingApi succeeded; it gets no data.
 */
public interface BatchRouteListener {
    void onSuccess();

    void onError();
}
