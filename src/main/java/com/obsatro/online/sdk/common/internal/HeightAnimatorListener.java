/*
 * Applies each animated integer value as the layout height of the owner's view, so a ValueAnimator
 * can grow or shrink that view.
 */
package com.obsatro.online.sdk.common.internal;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams layoutParams;
    public final HeightAnimationHost owner;

    public HeightAnimatorListener(HeightAnimationHost owner, ViewGroup.LayoutParams layoutParams) {
        this.owner = owner;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, or this cast throws ClassCastException.
        Integer animatedValue = (Integer) animation.getAnimatedValue();
        int i = animatedValue.intValue();

        layoutParams.height = i;
        // The params are set again because changing the height field alone does not request a new
        // layout.
        owner.view.setLayoutParams(layoutParams);
    }
}
