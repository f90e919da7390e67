/*
 * Java owner of a native layered route, created from existing native route and style instances.
 * addLayer has two paths. A traffic layer flattens NativeTrafficData into three int arrays and
 * passes them with a style mapping. A progress layer passes a NativeRouteStyle. Each path wraps
 * the returned native layer handle in its own wrapper object. Removing a layer disposes that
 * wrapper. dispose destroys the native route and zeroes the handle, and after that getNativeHandle
 * throws.
 */
package com.obsatro.core.maps.route;

import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;

public class NativeLayeredRoute implements JniNativeHandleOwner {
    /**
     * Zero means no native route; it is set by the constructor and reset by dispose.
     */
    public long nativeHandle = 0;

    public NativeLayeredRoute(long routeInstance, long routeStyleInstance) {
        this.nativeHandle = nativeInit(routeInstance, routeStyleInstance);
    }

    public NativeRouteWithTrafficData addLayer(
            final NativeTrafficData trafficData,
            final NativeTrafficStyleMapping trafficStyleMapping) {
        // This rebuilds the three arrays from the map's current contents; without it the getters
        // return null or arrays from an earlier state.
        trafficData.calculations();
        long routeLayerInstance = nativeAddLayer(
                nativeHandle,
                trafficData.getTrafficDensity(),
                trafficData.getNumberOfRanges(),
                trafficData.getPointsOfRanges(),
                trafficStyleMapping
        );
        return new NativeRouteWithTrafficData(routeLayerInstance);
    }

    public NativeRouteWithProgress addLayer(final NativeRouteStyle style) {
        long progressLayerInstance = nativeAddLayer(nativeHandle, style);
        return new NativeRouteWithProgress(progressLayerInstance);
    }

    public native long nativeAddLayer(long nativeHandle,
                                      final int[] trafficDensity,
                                      final int[] numberOfRanges,
                                      final int[] pointsOfRanges,
                                      final NativeTrafficStyleMapping trafficStyleMapping);

    public native long nativeAddLayer(long nativeHandle, final NativeRouteStyle style);

    public native long nativeGetProgressLayer(long routeInstance);

    public native void nativeRemoveTrafficLayer(long RouteWithTrafficDataInstance);

    public native void nativeDestroy(long nativeHandle);

    public native long nativeInit(long routeInstance, long styleInstance);

    /**
     * The raw layer handle goes straight to native code, and no wrapper is involved, so any
     * wrapper for that layer still holds its handle.
     */
    public void removeTrafficLayer(long RouteWithTrafficDataInstance) {
        nativeRemoveTrafficLayer(RouteWithTrafficDataInstance);
    }

    /**
     * Only the layer wrapper is disposed; this route object makes no native call of its own.
     */
    public void removeLayer(NativeRouteWithTrafficData routeWithTrafficData) {
        routeWithTrafficData.dispose();
    }

    public void removeLayer(NativeRouteWithProgress routeWithTrafficData) {
        routeWithTrafficData.dispose();
    }

    /**
     * The returned handle is wrapped without checking it; a zero result throws later, in activate
     * or deactivate.
     */
    public NativeRouteWithProgress getProgressLayer(long routeInstance) {
        long nativeHandle = nativeGetProgressLayer(routeInstance);
        return new NativeRouteWithProgress(nativeHandle);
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
        // Reads the field rather than getNativeHandle, so a second dispose sends 0 to native code
        // instead of throwing.
        nativeDestroy(nativeHandle);
        nativeHandle = 0;
    }
}
