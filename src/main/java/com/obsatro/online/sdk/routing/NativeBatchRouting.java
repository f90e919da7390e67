/*
 * Binds the batch routing service to native code. Each NativeService hook delegates to a static
 * native method: construct returns a long handle, and that handle is what initializeAnalytics,
 * requestSync and destruct receive. destruct must be called to release it, and cancel does nothing
 * here.
 */
package com.obsatro.online.sdk.routing;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.service.NativeService;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;
import com.obsatro.online.sdk.routing.data.batch.BatchRoutingQuery;
import com.obsatro.online.sdk.routing.data.batch.BatchRoutingResponse;

@Keep
public class NativeBatchRouting extends NativeService<BatchRoutingResponse, BatchRoutingQuery> {
    static {
        // The native library is loaded when the class is initialised, before any of its native
        // methods can be linked; the same library backs the other routing bindings.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-route-android");
    }

    /**
     * The returned long is the native instance handle passed to every other native call.
     */
    public static native long nativeConstruct(String server, String apiVersion, String apiKey);

    @Override
    public long construct(String server, String apiVersion, String apiKey) {
        return nativeConstruct(server, apiVersion, apiKey);
    }

    public static native void nativeInitializeAnalytics(long nativePtr, String sdkVersion, String applicationClientId, String applicationClientVersion);

    @Override
    public void initializeAnalytics(long nativePtr,  String sdkVersion, String applicationClientId, String applicationClientVersion) {
        nativeInitializeAnalytics(nativePtr, sdkVersion, applicationClientId, applicationClientVersion);
    }

    public static native void nativeDestruct(long nativePtr);

    @Override
    public void destruct(long nativePtr) {
        nativeDestruct(nativePtr);
    }

    @Override
    public void cancel(final long nativePtr) {
    }

    /**
     * Blocks the calling thread until the native side returns; queryPtr is a query handle already
     * prepared by the caller.
     */
    public static native BatchRoutingResponse nativeRequestSync(long nativePtr, long queryPtr);

    @Override
    public BatchRoutingResponse requestSync(long nativePtr, long queryPtr) {
        return nativeRequestSync(nativePtr, queryPtr);
    }

    public NativeBatchRouting(String server, String apiVersion, String apiKey, String sdkVersion, String applicationClientId, String applicationClientVersion) {
        super(server, apiVersion, apiKey, sdkVersion, applicationClientId, applicationClientVersion);
    }
}
