/*
 * Wraps a native traffic layer handle returned by NativeLayeredRoute.addLayer. update flattens the
 * traffic data again and sends the three arrays to the existing layer. dispose destroys the layer
 * and zeroes the handle.
 */
package com.obsatro.core.maps.route;

import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;

public class NativeRouteWithTrafficData implements JniNativeHandleOwner {
    public long nativeHandle;

    public NativeRouteWithTrafficData(final long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public native void nativeDestroy(long nativeHandle);

    public native void nativeUpdateLayer(long nativeHandle, int[] trafficDensity,
                                         int[] numberOfRanges, int[] pointsOfRanges);

    public void update(final NativeTrafficData trafficData) {
        // Must run first, because the getters return only the arrays that calculations last built.
        trafficData.calculations();
        nativeUpdateLayer(
                nativeHandle,
                trafficData.getTrafficDensity(),
                trafficData.getNumberOfRanges(),
                trafficData.getPointsOfRanges()
        );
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
        nativeDestroy(nativeHandle);
        nativeHandle = 0;
    }
}
