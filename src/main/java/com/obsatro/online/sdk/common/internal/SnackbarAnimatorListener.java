/*
 * Animator listener for a snackbar. When an animation starts, it fades the message text, and the
 * action button if visible, from fully opaque to transparent; when the animation ends, it calls
 * the bar's e method.
 */
package com.obsatro.online.sdk.common.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final BaseTransientBottomBar snackbar;

    public SnackbarAnimatorListener(BaseTransientBottomBar bar, int kind) {
        this.snackbar = bar;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        snackbar.e();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        BaseTransientBottomBar snackbar = this.snackbar;
        SnackbarContentCallback callback = snackbar.contentViewCallback;
        // b_4 sets the fade duration in milliseconds for both views, and the content callback must
        // be a SnackbarContentLayout or the cast fails.
        int i = snackbar.b_4;
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) callback;
        snackbarContentLayout.messageView.setAlpha(1.0f);
        snackbarContentLayout.messageView.animate().alpha(0.0f).setDuration((long) i).setInterpolator(snackbarContentLayout.contentInterpolator).setStartDelay(0).start();
        // 0 is View.VISIBLE, so an action view that is hidden or gone is left untouched.
        if (snackbarContentLayout.actionView.getVisibility() == 0) {
            snackbarContentLayout.actionView.setAlpha(1.0f);
            snackbarContentLayout.actionView.animate().alpha(0.0f).setDuration((long) i).setInterpolator(snackbarContentLayout.contentInterpolator).setStartDelay(0).start();
        }
    }
}
