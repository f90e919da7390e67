package com.obsatro.online.sdk.common.internal;

import android.content.Context;

/**
 * Fetches a static image with Glide, in the given context.
 */
public final class GlideDownloader implements Downloader {
    public final Context context;

    public GlideDownloader(Context context) {
        this.context = context;
    }
}
