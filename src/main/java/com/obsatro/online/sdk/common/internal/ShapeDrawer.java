/*
 * Base drawer that holds a ShapeModel and sets up the canvas before segments are drawn. draw
 * refreshes the model and records the bounds width. It then translates, mirrors, flips and clips
 * the canvas, and stores the model width and height scaled by progress. It casts this to
 * LinearShapeDrawer and reads direction, so both must hold before draw is called.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public abstract class ShapeDrawer<S extends ShapeModel> {

    public ShapeDrawer(@NonNull S model) {
        this.model = model;
    }


    public S model;

    public abstract int getSize();

    public abstract void drawBackground(Canvas canvas, Paint paint);

    public abstract void drawSegment(Canvas canvas, Paint paint, float level, float maxLevels, int i);

    public final void draw(@NonNull final Canvas canvas, @NonNull final Rect bounds, final float progress) {

        final float scale = progress;

        model.update();
        LinearShapeDrawer drawer = (LinearShapeDrawer) this;
        drawer.rectWidth = bounds.width();

        final float width = drawer.model.width;

        // Center drawing in x axis, clamp using width in y axis.
        float baseTranslateX = bounds.left + bounds.width() / 2.0f;
        float baseTranslateY = bounds.top + bounds.height() / 2.0f;
        // Offset keeping a strip of model width inside the bounds, never negative. For example,
        // height 100 and width 20 give (100 - 20) / 2 = 40.
        final float height = Math.max(0, (bounds.height() - drawer.model.width) / 2.0f);
        canvas.translate(baseTranslateX, height + baseTranslateY);

        if (drawer.model.mirrored) {
            canvas.scale(-1.0f, 1.0f);
        }

        if ((direction.isStart() && drawer.model.startMode == 1)
                || (direction.isEnd() && drawer.model.endMode == 2)) {
            canvas.scale(1.0f, -1.0f);
        }

        if (direction.isStart() || direction.isEnd()) {
            // Slides the strip by progress: no shift at progress 1, half the model width upward at
            // 0.
            canvas.translate(0.0f, (progress - 1f) * drawer.model.width / 2.0f);
        }

        float rectWidth = drawer.rectWidth;
        canvas.clipRect(-rectWidth / 2.0f, -width / 2.0f, rectWidth / 2.0f, width / 2.0f);
        ShapeModel spec = drawer.model;
        drawer.scaledWidth = spec.width * scale;
        drawer.scaledHeight = spec.height * scale;
    }
    public AnimatorRunner direction;
}
