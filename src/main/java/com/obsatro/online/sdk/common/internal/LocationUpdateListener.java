package com.obsatro.online.sdk.common.internal;

import android.location.Location;

/**
 * Receives each new location of a location source.
 */
public interface LocationUpdateListener {
    void onLocationChanged(Location location);
}
