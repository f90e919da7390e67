/*
 * Wraps a p2 font callback. When a typeface arrives, the loader's g is first called with the
 * context, paint and typeface, and then the delegate is told. A failure reason goes straight to
 * the delegate.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontCallbackWrapper extends p2 {
    public final ch5 fontLoader;
    public final Context context;
    public final TextPaint paint;
    public final p2 delegate;

    public FontCallbackWrapper(ch5 fontLoader, Context context, TextPaint paint, p2 delegate) {
        this.fontLoader = fontLoader;
        this.context = context;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override
    public final void a1(Typeface typeface, boolean fakeBold) {
        // Runs before the delegate, so the loader's work on the paint is done by the time the
        // delegate's a1 runs.
        this.fontLoader.g(this.context, this.paint, typeface);
        this.delegate.a1(typeface, fakeBold);
    }

    @Override
    public final void Z0(int reason) {
        this.delegate.Z0(reason);
    }
}
