/*
 * Base target holding a Glide Request, with load-started and load-cleared callbacks that do
 * nothing unless overridden.
 */
package com.obsatro.online.sdk.common.internal;

import com.bumptech.glide.request.Request;

import android.graphics.drawable.Drawable;

public abstract class DrawableTarget {
    public Request request;

    public void onLoadCleared(Drawable placeholder)  {
    }

    public void onLoadStarted(Drawable placeholder) {
    }
}
