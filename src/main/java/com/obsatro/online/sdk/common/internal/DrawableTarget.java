package com.obsatro.online.sdk.common.internal;

import android.graphics.drawable.Drawable;

public abstract class DrawableTarget {
    public DrawableRequest request;

    /**
     * Both hooks do nothing unless a subclass overrides them.
     */
    public void onLoadCleared(Drawable placeholder)  {
    }

    public void onLoadStarted(Drawable placeholder) {
    }
}
