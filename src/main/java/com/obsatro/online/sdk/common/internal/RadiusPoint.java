/*
 * A Point2 with an added radius: the first two arguments go to Point2 and the third is stored as
 * radius.
 */
package com.obsatro.online.sdk.common.internal;

public final class RadiusPoint extends Point2 {
    public final float radius;

    public RadiusPoint(float f, float f2, float f3) {
        super(f, f2);
        this.radius = f3;
    }
}
