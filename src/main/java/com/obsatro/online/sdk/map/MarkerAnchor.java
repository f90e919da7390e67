package com.obsatro.online.sdk.map;

import android.graphics.PointF;

/**
 * Represents the place in the object, that should be parallel to the map's object position.
 * Default anchor is Bottom. On the other hand, for example when using Center, the center
 * of the object will be parallel to the object position on the map.
 */
public enum MarkerAnchor {
    /* Center */
    Center(0, -0.5f),
    /* Left */
    Left(-0.5f, -0.5f),
    /* Right */
    Right(0.5f, -0.5f),
    /* Top */
    Top(0, 0),
    /* Bottom */
    Bottom(0, -1f),
    /* Top-Left */
    TopLeft(-0.5f, 0),
    /* Top-Right */
    TopRight(0.5f, 0),
    /* Bottom-Left */
    BottomLeft(-0.5f, -1f),
    /* Bottom-Right */
    BottomRight(0.5f, -1f);

    /**
     * Public and mutable on a shared enum constant. A write changes the offset for every user of
     * that anchor.
     */
    @Deprecated
    public float offsetX;
    @Deprecated
    public float offsetY;

    MarkerAnchor(float iconOffsetX, float iconOffsetY) {
        this.offsetX = iconOffsetX;
        this.offsetY = iconOffsetY;
    }

    /**
     * Provides the icon offset for this anchor.
     * @return offset of the icon
     */
    public PointF getIconOffset() {
        // Returns a new PointF on each call, so callers may change it without touching the enum.
        // Values span x from -0.5 to 0.5 and y from -1 to 0.
        return new PointF(offsetX, offsetY);
    }
}
