/*
 * An animator listener bound to one snackbar bar. When an animation ends, it calls e() on that
 * bar. The other callbacks keep the empty defaults from AnimatorListenerAdapter.
 */
package com.obsatro.online.sdk.common.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAnimationListener extends AnimatorListenerAdapter {
    public final int type;
    public final BaseTransientBottomBar bar;

    public SnackbarAnimationListener(BaseTransientBottomBar baseTransientBottomBar, int type) {
        this.bar = baseTransientBottomBar;
        this.type = type;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.bar.e();
    }
}
