/*
 * Wraps a native range-parameter object: the constructor creates it from an origin, each
 * with-method forwards one budget to it by handle and returns this for chaining, and dispose frees
 * it.
 */
package com.obsatro.online.sdk.data.reachablerange;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;

public class ReachableRangeParamsBuilder implements ReachableRangeParams {

    /**
     * Handle returned by nativeConstruct and passed to every native call here; it keeps its value
     * after dispose, so the object must not be used once disposed.
     */
    public final long nativeHandle;

    static {
        // Runs when the class is initialized, so the library is requested before any native method
        // below is first called.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-route-android");
    }

    public ReachableRangeParamsBuilder(LatLng origin) {
        nativeHandle = nativeConstruct(origin);
    }

    private static native long nativeConstruct(LatLng origin);

    private static native void nativeDestruct(long handle);

    private static native void nativeWithEnergyBudgetInKWh(long handle, double energyBudgetInKWh);

    private static native void nativeWithFuelBudgetInLiters(long handle, double fuelBudgetInLiters);

    private static native void nativeWithTimeBudgetInSeconds(long handle, double timeBudgetInSeconds);

    private static native void nativeWithDistanceBudgetInMeters(long handle, double distanceBudgetInMeters);

    @Override
    public void dispose() {
        nativeDestruct(nativeHandle);
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public ReachableRangeParams withFuelBudgetInLiters(Double fuelBudgetInLiters) {
        // The Double is unboxed to double here, so a null argument throws NullPointerException;
        // ReachableRangeQuery.prepare checks each budget for null before calling.
        nativeWithFuelBudgetInLiters(nativeHandle, fuelBudgetInLiters);
        return this;
    }

    @Override
    public ReachableRangeParams withEnergyBudgetInKWh(Double energyBudgetInKWh) {
        nativeWithEnergyBudgetInKWh(nativeHandle, energyBudgetInKWh);
        return this;
    }

    @Override
    public ReachableRangeParams withTimeBudgetInSeconds(Double timeBudgetInSeconds) {
        nativeWithTimeBudgetInSeconds(nativeHandle, timeBudgetInSeconds);
        return this;
    }

    @Override
    public ReachableRangeParams withDistanceBudgetInMeters(Double distanceBudgetInMeters) {
        nativeWithDistanceBudgetInMeters(nativeHandle, distanceBudgetInMeters);
        return this;
    }
}
