/*
 * Forwards Glide's outcome for one request to a ConfirmationCallback, passing the URL along so the
 * callback can tell which download finished: a loaded drawable goes to onSuccess and a failure
 * goes to onError.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target of a static image download: reports the image, or the failure, for its URL.
 */
public final class ImageTarget extends CustomTarget<Drawable> {
    public final ConfirmationCallback callback;
    public final String url;

    public ImageTarget(ConfirmationCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        callback.onSuccess(url, resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        callback.onError(url);
    }

    /**
     * Left empty because this target keeps no reference to the drawable, so there is nothing to
     * drop when Glide clears it.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
