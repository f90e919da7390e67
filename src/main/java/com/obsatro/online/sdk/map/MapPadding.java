/*
 * Holds four viewport insets. The no-argument constructor gives zero on every side, so the camera
 * centres on the whole view.
 */
package com.obsatro.online.sdk.map;

import java.io.Serializable;

/**
 * Insets of the map's viewport, in pixels: the camera centres on the rectangle inside them.
 */
public class MapPadding implements Serializable {
    /**
     * All four fields are final, so an instance never changes and other insets need a new object.
     */
    private final double paddingTop;
    private final double paddingLeft;
    private final double paddingBottom;
    private final double paddingRight;

    public MapPadding() {
        this(0.0, 0.0, 0.0, 0.0);
    }

    /**
     * The arguments run top, left, bottom, right, not clockwise. For example, new MapPadding(10,
     * 0, 50, 0) leaves 10 pixels above and 50 below.
     */
    public MapPadding(double paddingTop, double paddingLeft, double paddingBottom, double paddingRight) {
        this.paddingTop = paddingTop;
        this.paddingLeft = paddingLeft;
        this.paddingBottom = paddingBottom;
        this.paddingRight = paddingRight;
    }

    public double getPaddingTop() {
        return paddingTop;
    }

    public double getPaddingLeft() {
        return paddingLeft;
    }

    public double getPaddingBottom() {
        return paddingBottom;
    }

    public double getPaddingRight() {
        return paddingRight;
    }
}
