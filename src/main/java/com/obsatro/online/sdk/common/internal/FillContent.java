/*
 * Fills the union of collected shape paths on a canvas with an animated color and opacity. The
 * constructor takes the fill rule, name and a skip-drawing flag from fillShape and, only when
 * fillShape has both a color and an opacity, creates their js values, registers itself on each and
 * adds each to the layer. b gathers the n34 contents whose paths f draws and c measures, and d
 * installs callbacks for the color, the opacity or the c73.C entry.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class FillContent implements l81, js.a, sw2 {
    public final js<Integer, Integer> g;
    public final x63 j;
    public final js<Integer, Integer> h;
    public final ls c;
    public final String d;
    public final boolean e;
    /**
     * Reused by c and f: each call resets it and refills it from every path in f.
     */
    public final Path a = new Path();
    public final my2 b = new my2(1);
    public hv5 i;

    /**
     * Holds only n34 entries; b appends to it and nothing here removes any.
     */
    public final ArrayList f = new ArrayList();

    public FillContent(x63 lottieDrawable, ls layer, k25 fillShape) {
        this.c = layer;
        this.d = fillShape.c;
        this.e = fillShape.f;
        this.j = lottieDrawable;
        // Without both a color and an opacity, g and h stay null and the fill rule is not set.
        if (fillShape.d == null || fillShape.e == null) {
            this.g = null;
            this.h = null;
            return;
        }
        this.a.setFillType(fillShape.b);
        js color = fillShape.d.k();
        this.g = color;
        color.a(this);
        layer.e(color);
        js opacity = fillShape.e.k();
        this.h = opacity;
        opacity.a(this);
        layer.e(opacity);
    }

    @Override
    public final void b(List<hn0> recentContents, List<hn0> textFillPaint) {
        for (int i = 0; i < textFillPaint.size(); i++) {
            hn0 content = textFillPaint.get(i);
            if (content instanceof n34) {
                f.add((n34) content);
            }
        }
    }

    @Override
    public final void c(RectF rect, Matrix matrix, boolean applyParents) {
        a.reset();
        for (int i = 0; i < f.size(); i++) {
            a.addPath(((n34) f.get(i)).getPath(), matrix);
        }
        a.computeBounds(rect, false);
        // Grows the bounds by one unit on every side, e.g. 10,10,50,50 becomes 9,9,51,51.
        rect.set(rect.left - 1.0f, rect.top - 1.0f, rect.right + 1.0f, rect.bottom + 1.0f);
    }

    @Override
    public final <T> void d(T property, rp3 callback) {
        if (property == c73.a) {
            g.j(callback);
            return;
        }
        if (property == c73.d) {
            h.j(callback);
            return;
        }
        // A new callback replaces the earlier hv5 on the layer as well; a null callback only
        // removes it.
        if (property == c73.C) {
            hv5 colorFilterAnimation = this.i;
            if (colorFilterAnimation != null) {
                c.n(colorFilterAnimation);
            }
            if (callback == null) {
                this.i = null;
                return;
            }
            hv5 colorFilter = new hv5(callback, null);
            this.i = colorFilter;
            colorFilter.a(this);
            c.e(this.i);
        }
    }

    @Override
    public final void f(Canvas canvas, Matrix matrix, int parentAlpha) {
        if (e) {
            return;
        }
        int color = ((oh0) g).k(((oh0) g).b(), ((oh0) g).d());
        // setColor also sets the paint's alpha from the color, so the alpha set next overrides it;
        // parentAlpha 255 with opacity 50 gives 127 before ei3.c.
        b.setColor(color);
        // Scale the parent alpha by the opacity percentage
        this.b.setAlpha(ei3.c(
                (int) (parentAlpha / 255.0f * h.f().intValue() / 100.0f * 255.0f)));
        hv5 colorFilter = this.i;
        if (colorFilter != null) {
            this.b.setColorFilter((ColorFilter) colorFilter.f());
        }
        a.reset();
        for (int i = 0; i < f.size(); i++) {
            a.addPath(((n34) f.get(i)).getPath(), matrix);
        }
        canvas.drawPath(a, b);
        hf1.y();
    }

    @Override
    public final void a() {
        j.invalidateSelf();
    }

    @Override
    public final void g(qw2 keyPath, int depth, List<qw2> accumulator, qw2 currentPartialKeyPath) {
        ei3.e(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public final String getName() {
        return d;
    }
}
