package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.LocationSource;
import com.obsatro.online.sdk.common.internal.LocationUpdateListener;

/**
 * Helpers for {@link LocationSource}.
 */
public interface LocationSourceExtension {

    /**
     * Add callback to location changes.
     *
     * @param listener to be receive results.
     */
    void addLocationUpdateListener(LocationUpdateListener listener);

    /**
     * @return default LocationSource.
     */
    LocationSource getDefaultLocationSource();

    /**
     * @return current LocationSource.
     */
    LocationSource getLocationSource();

    /**
     * Remove location updated listener.
     */
    void removeLocationUpdateListener(LocationUpdateListener listener);

    /**
     * Set custom LocationSource.
     */
    void setLocationSource(LocationSource source);
}
