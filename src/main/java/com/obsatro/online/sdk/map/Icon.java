package com.obsatro.online.sdk.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;
import com.obsatro.online.sdk.common.internal.Logger;
import com.obsatro.online.sdk.common.util.AssetUtils;
import com.obsatro.online.sdk.common.util.BitmapUtils;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

/**
 * Icon class is a wrapper for information about image that will be used to draw markers on the map.
 * You can create Icon instance from:
 * <ul>
 * <li>Drawable {@link Factory#fromDrawable(String, Drawable)}. </li>
 * <li>LayerDrawable {@link Factory#fromLayerDrawable(String, LayerDrawable)}. </li>
 * <li>Application resources {@link Factory#fromResources(Context, int)}. </li>
 * <li>Application assets {@link Factory#fromAssets(Context, String)}. </li>
 * <li>From byte array - {@link #Icon(String, int, int, double, byte[], boolean)} </li>
 * </ul>
 */
@Keep
public class Icon {

    /**
     * Scale used by the factory overloads that take no scale argument.
     */
    private static final double DEFAULT_SCALE = 1;

    /**
     * Transient, so Java serialization skips the pixel bytes and the name; only the size, scale
     * and animation flag are written.
     */
    @NotNull private final transient byte[] data;
    @NotNull private final transient String name;
    private final int height;
    private final int width;
    private final double scale;
    private final boolean isAnimated;

    /**
     * Icon for marker.
     *
     * @param name Icon name.
     * @param width Image width.
     * @param height Image height.
     * @param scale Image scale.
     * @param bytes Actual pixels or encoded image content.
     * @param isAnimated Whether the image is animated.
     */
    public Icon(@NonNull String name, int width, int height, double scale, @Nullable byte[] bytes,
                boolean isAnimated) {
        // The name is set before the null check. The width and height are not validated; the
        // factories pass -1 for drawables that are not bitmaps.
        this.name = name;
        // A null array comes from BitmapBytes.drawableToPixelBytes when conversion fails. A
        // zero-length array is accepted.
        if (bytes != null) {
            this.width = width;
            this.height = height;
        } else {
            throw new RuntimeException("Icon cannot be created for empty image");
        }
        // The caller's array is stored as given. Later writes to it change this icon's equality
        // and hash.
        this.data = bytes;
        this.scale = scale;
        this.isAnimated = isAnimated;
    }

    /**
     * Two icons are equal only if every field matches, including the full byte content.
     * Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Icon icon2 = (Icon) o;

        if (width != icon2.width) {
            return false;
        }
        if (height != icon2.height) {
            return false;
        }
        if (Double.compare(icon2.scale, scale) != 0) {
            return false;
        }
        if (isAnimated != icon2.isAnimated) {
            return false;
        }
        if (name != null ? !name.equals(icon2.name) : icon2.name != null) {
            return false;
        }
        return Arrays.equals(data, icon2.data);
    }

    /**
     * Uses the same fields as equals. The scale is hashed from its bit pattern, like
     * Double.hashCode. Arrays.hashCode reads every byte, so the cost grows with image size.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        result = width;
        result = 31 * result + height;
        temp = Double.doubleToLongBits(scale);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (isAnimated ? 1 : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Icon{");
        sb.append("width=").append(width);
        sb.append(", height=").append(height);
        sb.append(", scale=").append(scale);
        sb.append(", isAnimated=").append(isAnimated);
        sb.append(", name='").append(name).append('\'');
        // Prints every byte, so a 32x32 ARGB bitmap adds 4096 numbers to the string.
        sb.append(", data=").append(Arrays.toString(data));
        sb.append('}');
        return sb.toString();
    }

    /**
     * Raw image data.
     */
    public byte[] getData() {
        // Returns the internal array itself, not a copy.
        return this.data;
    }

    /**
     * Image height.
     */
    public int getHeight() {
        return this.height;
    }

    /**
     * Unique icon identifier.
     */
    @NonNull
    public String getName() {
        return this.name;
    }

    /**
     * The scale of the icon.
     */
    public double getScale() {
        return this.scale;
    }

    /**
     * Image width.
     */
    public int getWidth() {
        return this.width;
    }

    public boolean isAnimated() {
        return isAnimated;
    }

    /**
     * Factory for creating Icon instance.
     */
    public static class Factory {
        /**
         * Create icon from Android resources.
         *
         * @param context Application context.
         * @param resId R.drawable.xxx etc.
         * @return Ready of use icon.
         */
        @NotNull
        public static Icon fromResources(@NotNull Context context, @DrawableRes int resId) {
            return fromResources(context, resId, DEFAULT_SCALE);
        }

        /**
         * Create icon from Android resources.
         *
         * @param context Application context.
         * @param resId Android resource id. "R.drawable." + "resource name"
         * @param scale The scale of the icon.
         * @return Ready of use icon.
         */
        @NotNull
        public static Icon fromResources(@NotNull Context context, @DrawableRes int resId, double scale) {
            // The name is built from the resource id, so id 2131165300 gives "id2131165300". The
            // same resource loaded at a different scale gets the same name.
            String iconName = "id" + resId;
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            // Only a BitmapDrawable yields sizes and bytes. Any other drawable gives -1 sizes and
            // null bytes, so the constructor throws.
            return new Icon(iconName,
                    (drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1),
                    (drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getHeight() : -1),
                    scale,
                    BitmapBytes.drawableToPixelBytes(drawable),
                    false
            );
        }

        /**
         * Create an Icon from the application's Assets directory.
         *
         * @param context Application context.
         * @param assetName Asset file name.
         * @return Icon instance.
         */
        @NotNull
        public static Icon fromAssets(@NotNull Context context, @NotNull String assetName) {
            return fromAssets(context, assetName, DEFAULT_SCALE);
        }

        /**
         * Create an Icon from the application's Assets directory.
         *
         * @param context context Application context.
         * @param assetName Asset file name.
         * @param scale The scale of the icon.
         * @return Icon instance.
         */
        @NotNull
        public static Icon fromAssets(@NotNull Context context, @NotNull String assetName, double scale) {
            // The asset is first opened as a GIF only to decide whether it is animated. An
            // IOException means it is treated as a plain image.
            boolean isGif = false;
            try {
                pl.droidsonroids.gif.GifAnimationMetaData gifData = new pl.droidsonroids.gif.GifAnimationMetaData(context.getAssets(), assetName);
                // Animated only when there is more than one frame and a positive duration.
                isGif = gifData.getNumberOfFrames() > 1 && gifData.getDuration() > 0;
            } catch (IOException e) {
                Logger.LOG.d("isAssetFileGif(): not a gif!");
            }

            if (isGif) {
                try {
                    // Stores the raw encoded file content, not decoded pixels, and marks the icon
                    // animated.
                    pl.droidsonroids.gif.GifAnimationMetaData gifData = new pl.droidsonroids.gif.GifAnimationMetaData(context.getAssets(), assetName);
                    byte[] bytes = AssetUtils.getAssetFileContent(context, assetName);
                    return new Icon(
                            assetName,
                            gifData.getWidth(),
                            gifData.getHeight(),
                            scale,
                            bytes,
                            true);
                } catch (Exception e) {
                    // Any failure becomes a RuntimeException. The cause is only logged here and is
                    // not attached to the thrown exception.
                    Logger.LOG.e(e, "tryToLoadGifFromAssets(): failed to load!");
                    throw new RuntimeException("Failed to load GIF from assets!");
                }
            } else {
                try {
                    // Single-frame GIFs and non-GIF files both end up here, so they are stored as
                    // pixels.
                    return fromDrawable(assetName, AssetUtils.getDrawable(context, assetName), scale);
                } catch (Exception e) {
                    Logger.LOG.e(e, "tryToLoadImageFromAssets(): failed to load!");
                    throw new RuntimeException("Failed to load image from assets!");
                }
            }
        }

        /**
         * Create an Icon from the given Drawable.
         *
         * @param iconName name that should identify the icon.
         * @param drawable Drawable instance.
         * @return Icon instance.
         */
        @NotNull
        public static Icon fromDrawable(@NonNull String iconName, @NonNull Drawable drawable) {
            return fromDrawable(iconName, drawable, DEFAULT_SCALE);
        }

        /**
         * Create an Icon from the given Drawable.
         *
         * @param iconName name that should identify the icon.
         * @param drawable Drawable instance.
         * @param scale The scale of the icon.
         * @return Icon instance.
         */
        @NotNull
        public static Icon fromDrawable(@NotNull String iconName, @NotNull Drawable drawable, double scale) {
            // Fails with NullPointerException before any size is read.
            Objects.requireNonNull(drawable);

            return new Icon(iconName,
                    (drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1),
                    (drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getHeight() : -1),
                    scale,
                    BitmapBytes.drawableToPixelBytes(drawable),
                    false
            );
        }

        /**
         * Create an Icon from LayerDrawable.
         *
         * @param iconName Name that should identify the icon.
         * @param drawable LayerDrawable instance.
         * @return Icon instance.
         */
        @NotNull
        public static Icon fromLayerDrawable(@NonNull String iconName, @NonNull LayerDrawable drawable) {
            return fromLayerDrawable(iconName, drawable, DEFAULT_SCALE);
        }

        /**
         * Create an Icon from LayerDrawable.
         *
         * @param iconName name that should identify the icon.
         * @param drawable LayerDrawable instance.
         * @param scale The scale of the icon.
         * @return Icon instance.
         */
        @NotNull
        public static Icon fromLayerDrawable(@NonNull String iconName,
                                             @NonNull LayerDrawable drawable, double scale) {
            // The image is rendered at its intrinsic size. A drawable without one reports -1, and
            // Bitmap.createBitmap throws for sizes of zero or less.
            final int width = drawable.getIntrinsicWidth(), height = drawable.getIntrinsicHeight();
            final Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Bounds must be set before draw, or the drawable paints in whatever bounds it already
            // had. This changes the bounds of the caller's drawable.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(result));
            return new Icon(iconName, result.getWidth(), result.getHeight(), scale,
                    BitmapUtils.getPixels(result), false);
        }
    }

    /**
     * Converts drawables to raw pixel bytes.
     */
    public static final class BitmapBytes {
        /**
         * Copies the bitmap's pixels in its own config, with no header. It returns null on any
         * exception, including a drawable that is not a BitmapDrawable.
         */
        public static byte[] drawableToPixelBytes(Drawable drawable) {
            try {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // The size uses getRowBytes, which can include row padding, rather than width
                // times bytes per pixel. For a 32x32 ARGB_8888 bitmap that is 128 * 32 = 4096.
                ByteBuffer buffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
                bitmap.copyPixelsToBuffer(buffer);
                return buffer.array();
            } catch (Exception e) {
                Logger.LOG.w(e, "Failed to getDrawableData");
                return null;
            }
        }
    }
}
