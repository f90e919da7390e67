/*
 * Wraps a native progress layer handle obtained from NativeLayeredRoute. update passes a
 * Location's position, bearing, accuracy, speed and time to native code. activate and deactivate
 * check the handle first, then call native code. dispose destroys the native layer and zeroes the
 * handle.
 */
package com.obsatro.core.maps.route;

import android.location.Location;

import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;

public class NativeRouteWithProgress implements JniNativeHandleOwner {
    public long nativeHandle;

    public NativeRouteWithProgress(final long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public native void nativeUpdate(long nativeHandle,
                                    double lat,
                                    double lon,
                                    double bearing,
                                    double accuracy,
                                    double speed,
                                    long   time);

    public native void nativeActivate(long nativeHandle);
    public native void nativeDeactivate(long nativeHandle);
    public native void nativeDestroy(long nativeHandle);

    /**
     * Reads the field directly, so unlike activate it does not throw on a zero handle; the float
     * bearing, accuracy and speed are widened to double.
     */
    public void update(final Location location) {
        nativeUpdate(nativeHandle,
            location.getLatitude(),
            location.getLongitude(),
            location.getBearing(),
            location.getAccuracy(),
            location.getSpeed(),
            location.getTime());
    }

    /**
     * Goes through getNativeHandle, so a zero or disposed handle throws IllegalArgumentException
     * before any native call.
     */
    public void activate() {
        nativeActivate(getNativeHandle());
    }

    public void deactivate() {
        nativeDeactivate(getNativeHandle());
    }

    @Override
    public long getNativeHandle() {
        if (0 == nativeHandle) {
            throw new IllegalArgumentException("The object was never persisted to native form.");
        }
        return nativeHandle;
    }

    @Override
    public void dispose() {
        // Reads the field directly, so disposing twice passes 0 to native code.
        nativeDestroy(nativeHandle);
        nativeHandle = 0;
    }
}
