/*
 * Layer that fills a rectangle, width by height from its ShapeConfig, with the configured solid
 * color. computeBounds maps that rectangle through the layer's transform matrix. draw multiplies
 * the color's own alpha by the transform's opacity and the incoming alpha, then maps the four
 * corners through the parent matrix and fills the resulting quadrilateral. A callback registered
 * for EMPTY_COLOR_FILTER supplies a color filter that is applied at draw time.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class QuadOverlayDrawable extends BaseLayer {

    public final RectF bounds = new RectF();
    public final ShapePaint paint = new ShapePaint();
    public final ShapeConfig config;
    public final float[] pointBuffer = new float[8];
    public final Path path = new Path();
    public ValueCallbackAdapter colorFilter;

    public QuadOverlayDrawable(DrawableHost hostDrawable, ShapeConfig config) {
        super(hostDrawable, config);
        this.config = config;
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(config.color);
    }

    @Override
    public final void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.computeBounds(outBounds, parentMatrix, applyParents);
        // The untransformed rectangle is mapped by transformMatrix and replaces whatever super
        // wrote into outBounds.
        bounds.set(0, 0, config.width, config.height);
        transformMatrix.mapRect(bounds);
        outBounds.set(bounds);
    }

    @Override
    public final <T> void addValueCallback(T property, LoginWebViewBinding<T> callback) {
        super.addValueCallback(property, callback);
        // Only the color filter property is tracked here; a null callback drops the stored
        // adapter.
        if (property == DrawingConstants.EMPTY_COLOR_FILTER) {
            if (callback == null) {
                colorFilter = null;
            } else {
                colorFilter = new ValueCallbackAdapter<>(callback, null);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int alpha) {
        int color = config.color;
        final int alphaMod = Color.alpha(color);
        // An alpha of 0 in the configured color returns before any paint state is changed.
        if (alphaMod == 0) {
            // Don't draw if the shape is invisible.
            return;
        }
        KeyframeAnimation<Integer, Integer> opacityAnimation = transform.opacity;
        // Opacity runs from 0 to 100 and defaults to 100 when there is no animation.
        int opacity = opacityAnimation == null ? 100 : opacityAnimation.getValue().intValue();
        // Example: color alpha 128, opacity 50 and incoming alpha 255 give 128/255 * 0.5 * 1 * 255
        // = 64.
        int colorAlpha = (int) (alphaMod / 255f * opacity / 100f * (alpha / 255f) * 255f);
        paint.setAlpha(colorAlpha);
        if (colorFilter != null) {
            paint.setColorFilter((ColorFilter) colorFilter.getValue());
        }
        // If the product truncates to 0, the path is not built or drawn, though the paint alpha
        // has already been set.
        if (colorAlpha > 0) {
            pointBuffer[0] = 0;
            pointBuffer[1] = 0;
            pointBuffer[2] = config.width;
            pointBuffer[3] = 0;
            pointBuffer[4] = config.width;
            pointBuffer[5] = config.height;
            pointBuffer[6] = 0;
            pointBuffer[7] = config.height;

            // Corners are listed clockwise from the origin, top-left, top-right, bottom-right,
            // bottom-left, and mapped in place.
            parentMatrix.mapPoints(pointBuffer);

            path.reset();
            path.moveTo(pointBuffer[0], pointBuffer[1]);
            path.lineTo(pointBuffer[2], pointBuffer[3]);
            path.lineTo(pointBuffer[4], pointBuffer[5]);
            path.lineTo(pointBuffer[6], pointBuffer[7]);
            path.lineTo(pointBuffer[0], pointBuffer[1]);
            path.close();

            canvas.drawPath(path, paint);
        }
    }
}
