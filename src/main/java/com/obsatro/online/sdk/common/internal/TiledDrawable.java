package com.obsatro.online.sdk.common.internal;

import android.graphics.drawable.Drawable;

/**
 * Draws {@link #drawable} side by side across its bounds: {@link #tileCount} tiles, or as many as
 * fill the width when the count is negative.
 */
public class TiledDrawable extends TintedDrawable {
    public final Drawable drawable;
    public int tileCount = -1;

    public TiledDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
