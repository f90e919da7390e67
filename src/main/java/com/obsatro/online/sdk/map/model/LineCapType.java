package com.obsatro.online.sdk.map.model;

import androidx.annotation.Keep;

/**
 * An enum that represent line capitals style. It is used for drawing shapes in line.
 */
@Keep
public enum LineCapType {
    /**
     * Each constant carries the lowercase string that getValue returns; keep these strings
     * unchanged when renaming constants.
     */
    ROUND("round"),
    BUTT("butt"),
    SQUARE("square");

    private final String value;

    LineCapType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
