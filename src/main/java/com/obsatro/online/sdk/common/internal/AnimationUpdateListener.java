/*
 * Drives a view from a ValueAnimator. On each frame it reads the current animated value as a Float
 * and writes it to the held target's view. In mode 0 the value goes to both scale axes, and in any
 * other mode it goes to alpha.
 */
package com.obsatro.online.sdk.common.internal;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * 0 applies the animated value as scale, any other value applies it as alpha.
     */
    public final int mode;

    public final AnimationHost target;

    public AnimationUpdateListener(AnimationHost host, int mode) {
        this.mode = mode;
        target = host;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0:
                AnimatedView annotatedView = target;
                // Throws NullPointerException on the first frame if the listener was built with a
                // null host.
                Objects.requireNonNull(annotatedView);

                // The cast assumes the animator produces Float values, as ofFloat does. Any other
                // value type fails with ClassCastException.
                float progress = (Float) animation.getAnimatedValue();
                // Writing one value to both axes keeps the view's proportions: 0.5 halves both
                // width and height around the pivot.
                annotatedView.view.setScaleX(progress);
                annotatedView.view.setScaleY(progress);

                break;
            default:
                annotatedView = target;
                Objects.requireNonNull(annotatedView);

                float progress2 = (Float) animation.getAnimatedValue();
                annotatedView.view.setAlpha(progress2);
        }
    }
}
