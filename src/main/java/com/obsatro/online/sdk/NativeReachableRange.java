package com.obsatro.online.sdk;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.service.NativeService;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeQuery;
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeResponse;

/**
 * Direct interface to the native routing library for reachable range calculation.
 */
@Keep
public class NativeReachableRange extends NativeService<ReachableRangeResponse, ReachableRangeQuery> {
    static {
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-route-android");
    }

    public NativeReachableRange(String server, String apiVersion, String apiKey, String sdkVersion, String applicationClientId, String applicationClientVersion) {
        super(server, apiVersion, apiKey, sdkVersion, applicationClientId, applicationClientVersion);
    }

    public static native long nativeConstruct(String server, String apiVersion, String apiKey);

    public static native void nativeInitializeAnalytics(long nativePtr, String sdkVersion, String applicationClientId, String applicationClientVersion);

    public static native void nativeDestruct(long nativePtr);

    public static native ReachableRangeResponse nativeRequestSync(long nativePtr, long queryPtr);

    @Override
    public long construct(String server, String apiVersion, String apiKey) {
        return nativeConstruct(server, apiVersion, apiKey);
    }

    @Override
    public void initializeAnalytics(long nativePtr, String sdkVersion, String applicationClientId, String applicationClientVersion) {
        nativeInitializeAnalytics(nativePtr, sdkVersion, applicationClientId, applicationClientVersion);
    }

    @Override
    public void destruct(long nativePtr) {
        nativeDestruct(nativePtr);
    }

    @Override
    public void cancel(final long nativePtr) {
    }

    @Override
    public ReachableRangeResponse requestSync(long nativePtr, long queryPtr) {
        return nativeRequestSync(nativePtr, queryPtr);
    }
}
