/*
 * Draws a stroke through ws, configured from a t25 stroke description: a cap style, a yy2 join
 * value, widths and other stroke values. The stroke color comes from an animation r, which this
 * content and the layer o are both hooked to. d routes property callbacks either to that color
 * animation or to a replaceable color-filter animation s. On each draw, f loads the current color
 * and filter into the paint before ws draws.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class StrokeContent extends ws {
    public final String p;
    public final ls o;
    public final boolean q;
    public final js<Integer, Integer> r;
    public hv5 s;

    public StrokeContent(x63 drawable, ls layer, t25 stroke) {
        // The cap is chosen from s65.y(stroke.g): 0 gives BUTT, 1 gives ROUND, and any other value
        // gives SQUARE.
        super(drawable, layer, s65.y(stroke.g) != 0 ? s65.y(stroke.g) != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT, yy2.a(stroke.h), stroke.i, stroke.e, stroke.f, stroke.c, stroke.b);
        this.o = layer;
        this.p = stroke.a;
        this.q = stroke.j;
        js<Integer, Integer> colorAnimation = stroke.d.k();
        this.r = colorAnimation;
        // The color animation receives this through a and is added to the layer through e, so the
        // layer keeps it alongside this content.
        colorAnimation.a(this);
        layer.e(colorAnimation);
    }

    @Override
    public final <T> void d(T property, rp3 callback) {
        super.d(property, callback);
        // c73.b hands the callback to the color animation, and c73.C swaps the color-filter
        // animation.
        if (property == c73.b) {
            this.r.j(callback);
        } else if (property == c73.C) {
            hv5 existing = this.s;
            // Any previous filter animation is taken off the layer first, so at most one stays
            // attached.
            if (existing != null) {
                this.o.n(existing);
            }
            if (callback == null) {
                this.s = null;
                return;
            }
            hv5 colorFilterAnimation = new hv5(callback, null);
            this.s = colorFilterAnimation;
            colorFilterAnimation.a(this);
            this.o.e(this.s);
        }
    }

    @Override // com.obsatro.online.sdk.common.internal.ws
    public final void f(Canvas canvas, Matrix matrix, int i) {
        // When q is true, f returns before drawing anything, not even the base stroke.
        if (this.q) {
            return;
        }
        Paint paint = this.i;
        oh0 colorAnimation = (oh0) this.r;
        // The color is read from the animation's current value on every draw, so the drawn stroke
        // follows the animation.
        paint.setColor(colorAnimation.k(colorAnimation.b(), colorAnimation.d()));
        hv5 colorFilterAnimation = this.s;
        if (colorFilterAnimation != null) {
            this.i.setColorFilter((ColorFilter) colorFilterAnimation.f());
        }
        super.f(canvas, matrix, i);
    }

    @Override
    public final String getName() {
        return this.p;
    }
}
