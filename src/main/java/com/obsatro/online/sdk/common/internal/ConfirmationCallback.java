package com.obsatro.online.sdk.common.internal;

import android.graphics.drawable.Drawable;

/**
 * Told whether a static image was downloaded from its URL.
 */
public interface ConfirmationCallback {
    void onSuccess(String url, Drawable image);

    void onError(String url);
}
