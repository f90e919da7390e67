/*
 * Base callback for location updates. Both hooks are empty, so subclasses override only the ones
 * they need.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallback {
    public void onLocationAvailability(LocationAvailability availability) {
    }

    public void onLocationResult(LocationResult locationResult) {
    }
}
