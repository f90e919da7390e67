/*
 * Contract for a location provider that is switched on and off, reports its last known fix and
 * notifies registered LocationUpdateListener instances.
 */
package com.obsatro.online.sdk.common.internal;

import android.location.Location;

public interface LocationSource {

    void activate();
    void deactivate();

    Location getLastKnownLocation();

    void addLocationUpdateListener(LocationUpdateListener locationUpdateListener);

    void removeLocationUpdateListener(LocationUpdateListener locationUpdateListener);
}
