package com.obsatro.online.sdk.common.internal;

/**
 * Float arithmetic shared by the animation interpolators.
 */
public final class FloatOps {

    private FloatOps() {
    }

    /**
     * Moves from base by fraction of the step from `from` to `to`: base + fraction * (to - from).
     */
    public static float blend(float to, float from, float fraction, float base) {
        return base + fraction * (to - from);
    }
}
