package com.obsatro.online.sdk.map.style.images;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.obsatro.online.sdk.common.internal.Preconditions2;
import com.obsatro.online.sdk.common.util.BitmapUtils;

public class ImageFactory {

    public static native Image nativeCreateImage(
            String imageId,
            int width,
            int height,
            byte[] pixelBytes
    );

    /**
     * Creates {@link com.obsatro.online.sdk.map.style.images.Image} used
     * when using symbol layer.
     * @param id - Unique id for image
     * @param bitmap - image as Bitmap
     * @return created image.
     */
    public static Image createImage(String id, Bitmap bitmap) {
        // Width and height must both be positive before pixels are read; a null bitmap throws
        // NullPointerException on getWidth.
        Preconditions2.checkArgument(
                (bitmap.getWidth() > 0 && bitmap.getHeight() > 0),
                "Bitmap size must be bigger than 0"
        );
        return NativeMapViewImpl.LIBRARY_LOADED ? nativeCreateImage(
                id, bitmap.getWidth(), bitmap.getHeight(), BitmapUtils.getPixels(bitmap)
        ) : StandInStyleNatives.createImage(id, bitmap.getWidth(), bitmap.getHeight(), BitmapUtils.getPixels(bitmap));
    }

    /**
     * Creates {@link com.obsatro.online.sdk.map.style.images.Image} used
     * when using symbol layer.
     * @param id - Unique id for image
     * @param drawable - image as Drawable
     * @return created image.
     */
    public static Image createImage(String id, Drawable drawable) {
        // Only BitmapDrawable is accepted; a null drawable also fails this check because
        // instanceof is false for null.
        Preconditions2.checkArgument(
                drawable instanceof BitmapDrawable,
                "Drawable must be instance of BitmapDrawable"
        );

        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        // Reuses the Bitmap overload, so the size check applies to the drawable's bitmap too.
        return createImage(id, bitmapDrawable.getBitmap());
    }

}
