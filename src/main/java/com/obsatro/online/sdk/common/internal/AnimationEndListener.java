/*
 * Reacts to an animator finishing by first letting the owning AnimatorRunner close out the
 * animation through finishAnimation, then passing the owner to onLoadStarted on each registered
 * DrawableTarget.
 */
package com.obsatro.online.sdk.common.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.Iterator;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final AnimatorRunner owner;

    public AnimationEndListener(AnimatorRunner runner) {
        this.owner = runner;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        AnimatorRunner.finishAnimation(this.owner);
        // Listeners are skipped when the owner has no listener list or its cancelled flag is set;
        // finishAnimation runs in both cases.
        if (this.owner.listeners != null && !this.owner.cancelled) {
            Iterator it = this.owner.listeners.iterator();
            while (it.hasNext()) {
                ((DrawableTarget) it.next()).onLoadStarted(this.owner);
            }
        }
    }
}
