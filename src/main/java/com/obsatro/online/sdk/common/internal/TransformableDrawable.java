/*
 * Extends a Lottie Content with two Matrix-based operations: writing bounds into a RectF, and
 * drawing onto a Canvas with an alpha.
 */
package com.obsatro.online.sdk.common.internal;

import com.airbnb.lottie.animation.content.Content;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface TransformableDrawable extends Content {
    /**
     * Adds matrix-driven bounds and drawing to Content.
     */
    void applyBounds(RectF rectF, Matrix matrix, boolean applyParent);

    void drawWithMatrix(Canvas canvas, Matrix matrix, int alpha);
}
