/*
 * A base drawable that tracks alpha, an explicit color filter and a tint built from a
 * ColorStateList and a PorterDuff mode. It draws by tiling a wrapped drawable across its bounds. A
 * tint change rebuilds a PorterDuffColorFilter for the current state and invalidates only when
 * updateTintFilter reports a change. At draw time an explicit color filter wins over the tint.
 * draw casts this to TiledDrawable and reads its drawable and tileCount, so it works only on that
 * subclass.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.TintAwareDrawable;

public abstract class TintedDrawable extends Drawable implements TintAwareDrawable {

  /**
   * newDrawable returns the outer instance itself, so every drawable obtained from this state
   * shares one set of alpha, filter and tint settings.
   */
  public final class TintedConstantState extends Drawable.ConstantState {

    @Override public final int getChangingConfigurations() {
      return 0;
    }

    @Override public final Drawable newDrawable() {
      return TintedDrawable.this;
    }
  }

  /**
   * 255 is fully opaque. setAlpha skips invalidation when the value is unchanged.
   */
  public int alpha = 255;

  public ColorFilter colorFilter;

  public TintedConstantState constantState;

  public PorterDuffColorFilter tintFilter;

  public ColorStateList tintList;

  /**
   * The default SRC_IN paints the tint color only where the tiled drawable has pixels, keeping its
   * shape.
   */
  public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

  public TintedDrawable() {
    constantState = new TintedConstantState();
  }

  /**
   * Returns whether a redraw is needed. It returns true whenever a filter is built, even an
   * identical one, and true when an existing filter is dropped. It returns false only when there
   * was no filter before and none is made.
   */
  public final boolean updateTintFilter() {
    boolean updated = false;
    if (tintList != null && tintMode != null) {
      // Falls back to color 0 when no entry matches the current state.
      int color = tintList.getColorForState(getState(), 0);
      tintFilter = new PorterDuffColorFilter(color, tintMode);
      updated = true;
    } else {
      updated = tintFilter != null;
      tintFilter = null;
    }

    return updated;
  }

  @Override public final void draw(@NonNull Canvas canvas) {
    Rect bounds = getBounds();
    int width = bounds.width();
    int height = bounds.height();
    // Empty bounds draw nothing. This also avoids a zero scale, which would make width / scale
    // divide by zero.
    if (width == 0 || height == 0) {
      return;
    }

    // Saved so that the translate and scale below are undone by restoreToCount at the end.
    int saveCount = canvas.save();
    canvas.translate(bounds.left, bounds.top);

    TiledDrawable tiled = (TiledDrawable) this;
    tiled.drawable.setAlpha(tiled.alpha);
    ColorFilter filter = tiled.colorFilter;
    if (filter == null) {
      filter = tiled.tintFilter;
    }
    tiled.drawable.setColorFilter(filter);

    // Scale so the tile fills the height, then lay tiles out along the scaled width.
    int intrinsicHeight = tiled.drawable.getIntrinsicHeight();
    // Example: bounds of 300x48 with a tile 24 high give a scale of 2 and a scaled width of 150.
    float scale = (float) height / intrinsicHeight;
    canvas.scale(scale, scale);
    float scaledWidth = width / scale;
    int tileCount = tiled.tileCount;
    if (tileCount < 0) {
      // No fixed count: repeat the tile side by side until the width is covered.
      int intrinsicWidth = tiled.drawable.getIntrinsicWidth();
      int right;
      // Example: with a tile 40 wide and a scaled width of 150, tiles start at 0, 40, 80 and 120.
      // The last one runs to 160, past the edge.
      for (int left = 0; left < scaledWidth; left = right) {
        Drawable drawable = tiled.drawable;
        right = left + intrinsicWidth;
        drawable.setBounds(left, 0, right, intrinsicHeight);
        tiled.drawable.draw(canvas);
      }
    } else {
      // Fixed count: center each tile in an equal slot of the width.
      float slotWidth = scaledWidth / tileCount;
      for (int i = 0; i < tiled.tileCount; i++) {
        int intrinsicWidth = tiled.drawable.getIntrinsicWidth();
        float center = (i + 0.5F) * slotWidth;
        float halfWidth = intrinsicWidth / 2.0F;
        tiled.drawable.setBounds(Math.round(center - halfWidth), 0, Math.round(center + halfWidth), intrinsicHeight);
        tiled.drawable.draw(canvas);
      }
    }

    canvas.restoreToCount(saveCount);
  }

  @Override public final void setAlpha(int alpha) {
    if (this.alpha != alpha) {
      this.alpha = alpha;

      invalidateSelf();
    }
  }

  @Override public final void setColorFilter(ColorFilter colorFilter) {
    this.colorFilter = colorFilter;

    invalidateSelf();
  }

  @Override public final void setTintList(@Nullable ColorStateList tintList) {
    this.tintList = tintList;

    // Redraws only when the tint filter was rebuilt or cleared.
    if (updateTintFilter()) {
      invalidateSelf();
    }
  }

  @Override public final void setTintMode(@Nullable PorterDuff.Mode tintMode) {
    this.tintMode = tintMode;

    if (updateTintFilter()) {
      invalidateSelf();
    }
  }

  @Override public final int getAlpha() {
    return alpha;
  }

  @Nullable @Override public final ColorFilter getColorFilter() {
    return colorFilter;
  }

  @NonNull @Override public final ConstantState getConstantState() {
    return constantState;
  }

  /**
   * Reported as translucent whatever the alpha, since fixed-count tiling can leave gaps between
   * tiles.
   */
  @Override public final int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override public final boolean isStateful() {
    // Stateful only when a tint list is set and that list itself varies by state.
    return tintList != null && tintList.isStateful();
  }

  @Override public final boolean onStateChange(int[] state) {
    // Rebuilds the tint for the new state. The result is true whenever a tint list is set.
    return updateTintFilter();
  }

  @Override public final void setTint(int tintColor) {
    // A single color becomes a one-color list, so it goes through the same filter rebuild as
    // setTintList.
    setTintList(ColorStateList.valueOf(tintColor));
  }
}
