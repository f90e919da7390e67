/*
 * Line end-cap styles for routes, each holding a private lowercase name; @Keep stops shrinkers
 * from removing them.
 */
package com.obsatro.core.maps.route;

import androidx.annotation.Keep;

@Keep
public enum LineCapType {
    ROUND("round"),
    BUTT("butt"),
    SQUARE("square");

    private final String value;

    LineCapType(final String v) {
        value = v;
    }
}
