/*
 * Routing service that ties the NativeService template to native code. Each overridden hook
 * forwards to a static native method. construct builds a native instance from the endpoint, API
 * version and key. initializeAnalytics passes the SDK and client identifiers. requestSync runs a
 * route search for a native query handle and returns its result. destruct frees the native
 * instance.
 */
package com.obsatro.core.route;

import com.obsatro.online.sdk.common.service.NativeService;
import com.obsatro.online.sdk.routing.data.RouteQuery;
import com.obsatro.online.sdk.routing.data.RouteResponse;

/**
 * Direct interface to the native library for routing.
 */
public class NativeRouting extends NativeService<RouteResponse, RouteQuery> {
    /**
     * All six arguments go to NativeService unchanged, in the same order as
     * RoutingServerConfiguration's fields.
     */
    public NativeRouting(final String endPoint, final String apiVersion, final String key,
                         final String sdkVersion, final String applicationClientId,
                         final String applicationClientVer) {
        super(endPoint, apiVersion, key, sdkVersion, applicationClientId, applicationClientVer);
    }

    @Override
    public final long construct(final String endPoint, final String apiVersion,
                                final String key) {
        return nativeConstruct(endPoint, apiVersion, key);
    }

    @Override
    public final void destruct(final long nativeInstance) {
        nativeDestruct(nativeInstance);
    }

    @Override
    public final void initializeAnalytics(final long nativeInstance,
                                          final String sdkVersion,
                                          final String applicationClientId,
                                          final String applicationClientVer) {
        nativeInitializeAnalytics(nativeInstance, sdkVersion, applicationClientId,
            applicationClientVer);
    }

    /**
     * The empty body means a cancel request for a query handle has no effect in this class.
     */
    @Override
    public final void cancel(final long nativeQueryInstance) {
        // not implemented
    }

    /**
     * The caller waits until native code returns the RouteResponse, which is returned typed as
     * Object to match the base signature.
     */
    @Override
    public final Object requestSync(final long nativeInstance, final long nativeQueryInstance) {
        return nativeFindRouteSync(nativeInstance, nativeQueryInstance);
    }

    /**
     * The returned long is the native instance handle that the destruct, analytics and
     * route-search calls take.
     */
    public static native long nativeConstruct(String endPoint, String apiVersion, String key);

    public static native void nativeDestruct(long nativeInstance);

    public static native void nativeInitializeAnalytics(long nativeInstance,
                                                        String sdkVersion, String applicationClientId, String applicationClientVer);

    /**
     * Needs both a live instance handle from nativeConstruct and a native query handle.
     */
    public static native RouteResponse nativeFindRouteSync(long nativeInstance,
                                                           long nativeQueryInstance);

}
