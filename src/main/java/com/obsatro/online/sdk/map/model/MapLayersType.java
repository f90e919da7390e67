package com.obsatro.online.sdk.map.model;

import androidx.annotation.Keep;

/**
 * An enum that represents various types of layers styles for Map.
 */
@Deprecated
@Keep
public enum MapLayersType {

    NONE("none"),
    BASIC("basic"),
    LABELS("labels"),
    HYBRID("hybrid");

    private final String value;

    MapLayersType(String value) {
        this.value = value;
    }

    /**
     * Takes a string and restores MapLayersType value. String representation can
     * be obtained by using a method {@link #getValue()}.
     *
     * @param value Value to read.
     * @return MapLayersType.
     * @throws RuntimeException when {@link MapLayersType} could not be recreated.
     */
    public static MapLayersType fromString(String value) {
        // Only the input is lowercased, so the stored values must stay lowercase. Otherwise they
        // can never match, e.g. "Basic" matches BASIC only because "basic" is stored.
        for (MapLayersType type : MapLayersType.values()) {
            // A null value throws NullPointerException here instead of the RuntimeException below.
            if (type.getValue().equals(value.toLowerCase())) {
                return type;
            }
        }

        // Reached for any string with no matching value, including an empty string.
        throw new RuntimeException("Cannot restore MapLayersType from: " + value);
    }

    public String getValue() {
        return value;
    }
}
