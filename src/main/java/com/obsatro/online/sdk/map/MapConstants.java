package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

@Keep
public class MapConstants {

    public static final String CACHE_FILE = "tomtom-cache.db";
    /**
     * Prefix that marks a path as an application asset.
     */
    public static final String ASSET_PATH = "asset://";

    /**
     * Default map`s zoom level.
     */
    public static final double DEFAULT_ZOOM_LEVEL = 14d;

    /**
     * Default map`s zoom level for displaying markers.
     */
    public static final double MARKERS_MIN_ZOOM_LEVEL = 4d;

    /**
     * Orientations are angles with north at 0 and south at 180.
     */
    public static final int ORIENTATION_NORTH = 0;
    public static final int ORIENTATION_NORTH_WEST = 45;
    public static final int ORIENTATION_SOUTH = 180;

    /**
     * Scale of the position icon.
     */
    public static final float POSITION_ICON_SCALE = 1.0f;

}
