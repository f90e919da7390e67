package com.obsatro.online.sdk.common.location;

/**
 * Geographic coordinate system constants with geo scope
 */
public class GeoConstants {
    /**
     * The minimum Earth rationalized (limited to Pseudo-Mercator projection standard) latitude position
     * in degree values.
     */
    public static final double MIN_MERCATOR_LATITUDE = -85.05112878d;
    /**
     * The maximum Earth rationalized (limited to Pseudo-Mercator projection standard) latitude position
     * in degree values.
     */
    public static final double MAX_MERCATOR_LATITUDE = 85.05112878d;

    /**
     * The minimum Earth longitude position in degree values.
     */
    public static final double MIN_LONGITUDE = -180d;

    /**
     * The maximum Earth longitude position in degree values.
     */
    public static final double MAX_LONGITUDE = 180d;

}
