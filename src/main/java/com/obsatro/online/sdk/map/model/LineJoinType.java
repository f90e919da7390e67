package com.obsatro.online.sdk.map.model;

import androidx.annotation.Keep;

/**
 * An enum that represent line join type. It is used for drawing shapes in line.
 */
@Keep
public enum LineJoinType {
    /**
     * Each constant carries the lowercase string that getValue returns; keep these strings
     * unchanged when renaming constants.
     */
    MITER("miter"),
    BEVEL("bevel"),
    ROUND("round");

    private final String value;

    LineJoinType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
