/*
 * Holds fixed x and y coordinates; each subclass decides what getX returns.
 */
package com.obsatro.online.sdk.common.internal;

/** A point with float coordinates. */
public abstract class FloatPointBase {
    public final float x;
    public final float y;

    public FloatPointBase(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public abstract float getX();
}
