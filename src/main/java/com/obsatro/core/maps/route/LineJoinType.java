/*
 * Line join styles for routes, each holding a private lowercase name; @Keep stops shrinkers from
 * removing them.
 */
package com.obsatro.core.maps.route;

import androidx.annotation.Keep;

@Keep
public enum LineJoinType {
    MITER("miter"),
    BEVEL("bevel"),
    ROUND("round");

    private final String value;

    LineJoinType(final String v) {
        value = v;
    }
}
