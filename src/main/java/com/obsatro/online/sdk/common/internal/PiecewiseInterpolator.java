/*
 * Animation interpolator that maps input through a table of evenly spaced sample points, clamping
 * to 0 and 1 outside that range.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(float[] valuesArr) {
        this.values = valuesArr;
        this.step = 1f / (float) (valuesArr.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] points = this.values;
        // With three values the step is 0.5; input 0.75 gives index min(1, 1) = 1 and fraction
        // (0.75 - 0.5) / 0.5 = 0.5 between values[1] and values[2].
        int index = Math.min((int) ((points.length - 1) * input), points.length - 2);
        float segment = this.step;
        return FloatOps.blend(points[index + 1], points[index], (input - (((float) index) * segment)) / segment, points[index]);
    }
}
