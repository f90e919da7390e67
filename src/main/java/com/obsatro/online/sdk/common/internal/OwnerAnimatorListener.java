/*
 * Animator listener that, when an animation ends, tells its owner the animation finished and then
 * hands the owner's target to the owner's end callback, if one is set.
 */
package com.obsatro.online.sdk.common.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class OwnerAnimatorListener extends AnimatorListenerAdapter {
    public final AnimationOwner owner;

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.owner.onAnimationFinished();

        // The callback is read after onAnimationFinished, so it sees any change that call makes.
        AnimationEndCallback listener = this.owner.endListener;
        if (listener != null) {
            listener.onEnd(this.owner.target);
        }
    }

    public OwnerAnimatorListener(AnimationOwner owner) {
        super();
        this.owner = owner;
    }
}
