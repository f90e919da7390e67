/*
 * Holds an icon's size and name, with its bitmap set later.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.Bitmap;

public final class IconBitmap {

    public final int width;
    public final int height;
    public final String name;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public Bitmap bitmap;

    public IconBitmap(int width, int height, String label, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }
}
