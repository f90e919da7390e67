/*
 * Point of two floats whose getX returns the x value held by the base class.
 */
package com.obsatro.online.sdk.common.internal;

public final class FloatPoint extends FloatPointBase {

    public FloatPoint(float x, float y) {
        super(x, y);
    }

    @Override
    public final float getX() {
        return this.x;
    }
}
