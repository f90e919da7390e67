package com.obsatro.online.sdk.common.internal;

/**
 * A point in image coordinates, as the barcode bounds and finder points hold it.
 */
public class Point2 {
    public final float x;
    public final float y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
