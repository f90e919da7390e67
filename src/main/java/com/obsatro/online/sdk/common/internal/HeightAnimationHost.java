package com.obsatro.online.sdk.common.internal;

import android.view.View;

/**
 * Owner of a {@link View} whose height {@link HeightAnimatorListener} animates.
 */
public abstract class HeightAnimationHost {
    public View view;
}
