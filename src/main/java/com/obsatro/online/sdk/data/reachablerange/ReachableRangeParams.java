/*
 * Declares the four budget setters (fuel, energy, time, distance) for range parameters; each
 * returns the same parameter object for chaining, and the object owns a native handle.
 */
package com.obsatro.online.sdk.data.reachablerange;

import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;

public interface ReachableRangeParams extends JniNativeHandleOwner {

    ReachableRangeParams withFuelBudgetInLiters(Double fuelBudgetInLiters);

    ReachableRangeParams withEnergyBudgetInKWh(Double energyBudgetInKWh);

    ReachableRangeParams withTimeBudgetInSeconds(Double timeBudgetInSeconds);

    ReachableRangeParams withDistanceBudgetInMeters(Double distanceBudgetInMeters);
}
