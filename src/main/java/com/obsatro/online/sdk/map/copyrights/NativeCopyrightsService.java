package com.obsatro.online.sdk.map.copyrights;

import com.obsatro.online.sdk.common.service.NativeService;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;

class NativeCopyrightsService extends NativeService<CopyrightsResponse, CopyrightsQuery> {

    static {
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-android");
    }

    public NativeCopyrightsService(String protocol, String apiKey, String appName, String appVersion) {
        // Passes the fixed values "1" and "2.4.807" to the base class, the same pair that
        // NativeCopyrightsCaptionService passes.
        super(protocol, "1", apiKey, "2.4.807", appName, appVersion);
    }

    @Override
    public final long construct(String protocol, String version, String apiKey) {
        return nativeConstruct(protocol, version, apiKey);
    }

    public static native long nativeConstruct(String protocol, String version, String apiKey);

    @Override
    public final void destruct(long handle) {
        nativeDestruct(handle);
    }

    public static native void nativeDestruct(long handle);

    @Override
    public final void initializeAnalytics(long handle, String appName, String osName, String compositeAppName) {
        nativeInitializeAnalytics(handle, appName, osName, compositeAppName);
    }

    public static native void nativeInitializeAnalytics(long handle, String appName, String osName, String compositeAppName);

    @Override
    public final Object requestSync(long mHandle, long requestQueryHandle) {
        return nativeRequestSync(mHandle, requestQueryHandle);
    }

    public static native CopyrightsResponse nativeRequestSync(long mHandle, long requestQueryHandle);

    /**
     * Does nothing, so no native call is made when a request is cancelled.
     */
    @Override
    public final void cancel(long mHandle) {
    }
}
