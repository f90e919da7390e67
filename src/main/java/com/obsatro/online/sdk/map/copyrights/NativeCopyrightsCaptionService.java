/*
 * Caption service that sends each NativeService hook to JNI when NativeMapViewImpl.LIBRARY_LOADED
 * is set, and otherwise to StandInCopyrightsNatives. construct and destruct manage the service
 * handle, and requestSync fetches a CaptionResponse for a query handle.
 */
package com.obsatro.online.sdk.map.copyrights;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.online.sdk.common.service.NativeService;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;

class NativeCopyrightsCaptionService extends NativeService<CaptionResponse, CaptionQuery> {

    static {
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-android");
    }

    public NativeCopyrightsCaptionService(String protocol, String apiKey, String appName, String appVersion) {
        // Passes the endpoint as protocol and the user agent and version as the application name
        // and version; the two string literals are fixed for this service.
        super(protocol, "1", apiKey, "2.4.807", appName, appVersion);
    }

    @Override
    public final long construct(String protocol, String version, String apiKey) {
        // Without the native library (a JVM host), its stand-in hands out the handle.
        return NativeMapViewImpl.LIBRARY_LOADED ? nativeConstruct(protocol, version, apiKey) : StandInCopyrightsNatives.construct();
    }

    public static native long nativeConstruct(String protocol, String version, String apiKey);

    @Override
    public final void destruct(long handle) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeDestruct(handle);
        } else {
            StandInCopyrightsNatives.destruct(handle);
        }
    }

    public static native void nativeDestruct(long handle);

    @Override
    public final void initializeAnalytics(long handle, String appName, String osName, String compositeAppName) {
        // Without the library, analytics setup is skipped instead of being routed elsewhere.
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeInitializeAnalytics(handle, appName, osName, compositeAppName);
        }
    }

    public static native void nativeInitializeAnalytics(long handle, String appName, String osName, String compositeAppName);

    @Override
    public final Object requestSync(long mHandle, long requestQueryHandle) {
        // Without the library, StandInCopyrightsNatives gets CaptionResponse.class along with both
        // handles to produce the result.
        return NativeMapViewImpl.LIBRARY_LOADED ? nativeRequestSync(mHandle, requestQueryHandle) : StandInCopyrightsNatives.requestSync(CaptionResponse.class, mHandle, requestQueryHandle);
    }

    public static native CaptionResponse nativeRequestSync(long mHandle, long requestQueryHandle);

    /**
     * Empty in either mode; no native cancel is ever called for this service.
     */
    @Override
    public final void cancel(long mHandle) {
    }

}
