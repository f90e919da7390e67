package com.obsatro.online.sdk.map.model;

import androidx.annotation.Keep;

/**
 * An enum that represents various types of map tiles.
 */
@Deprecated
@Keep
public enum MapTilesType {
    NONE("none"),
    VECTOR("vector"),
    RASTER("raster");


    private final String value;

    MapTilesType(String value) {
        this.value = value;
    }

    /**
     * Takes a string and restores MapTilesType value. String representation can
     * be obtained by using a method {@link #getValue()}.
     *
     * @param value Value to read.
     * @return MapTilesType.
     * @throws RuntimeException when {@link MapTilesType} could not be recreated.
     */
    public static MapTilesType fromString(String value) {
        // Only the input is lowercased, so the stored values must stay lowercase. Otherwise they
        // can never match, e.g. "VECTOR" matches VECTOR through "vector".
        for (MapTilesType type : MapTilesType.values()) {
            // A null value throws NullPointerException here instead of the RuntimeException below.
            if (type.getValue().equals(value.toLowerCase())) {
                return type;
            }
        }

        // Reached for any string with no matching value, including an empty string.
        throw new RuntimeException("Cannot restore MapTilesType from: " + value);
    }

    public String getValue() {
        return value;
    }
}
