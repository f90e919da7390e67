/*
 * Provides two shared Location constants whose coordinates are set once in the static initializer.
 * Location has public setters, so a setter call on either object changes it for every caller.
 */
package com.obsatro.online.sdk.location;

import android.location.Location;

import androidx.annotation.Keep;

/**
 * Common location constants.
 *
 * Provides coordinates of Amsterdam and center of the Earth.
 */
@Keep
public class Locations {

    /**
     * Passed as the provider name of both constants.
     */
    private static final String DUMMY_PROVIDER = "dummy_provider";

    private static final double AMSTERDAM_LATITUDE = 52.377271;
    private static final double AMSTERDAM_LONGITUDE = 4.909466;

    private static final double EARTH_CENTER_LATITUDE = 0d;
    private static final double EARTH_CENTER_LONGITUDE = 0d;

    /** Amsterdam location */
    public static final Location AMSTERDAM = new Location(DUMMY_PROVIDER);

    /** Center of the Earth */
    public static final Location EARTH_CENTER = new Location(DUMMY_PROVIDER);

    static {
        // Runs once when the class is initialized, before any code can read either constant.
        AMSTERDAM.setLatitude(AMSTERDAM_LATITUDE);
        AMSTERDAM.setLongitude(AMSTERDAM_LONGITUDE);

        EARTH_CENTER.setLatitude(EARTH_CENTER_LATITUDE);
        EARTH_CENTER.setLongitude(EARTH_CENTER_LONGITUDE);
    }
}
