/*
 * Deprecated set of four tile kinds, each tied to a lowercase string key readable through the
 * public field or getValue.
 */
package com.obsatro.core.maps;

@Deprecated
enum TileType {
    /**
     * None.
     */
    NONE("none"),
    /**
     * Basic.
     */
    BASIC("basic"),
    /**
     * Hybrid.
     */
    HYBRID("hybrid"),
    /**
     * Labels.
     */
    LABELS("labels");

    public final String value;

    TileType(final String v) {
        value = v;
    }

    public String getValue() {
        return value;
    }
}
