/*
 * Loads and parses a raw resource when called, so it can run as a background task; the result is
 * whatever RawResourceParser returns, or a LottieResult holding the error when the id does not
 * exist.
 */
package com.obsatro.online.sdk.common.internal;

import com.airbnb.lottie.LottieResult;

import android.content.Context;
import android.content.res.Resources;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class RawResourceLoader implements Callable {
    public final WeakReference contextRef;
    public final Context fallbackContext;
    public final int resId;

    public RawResourceLoader(WeakReference weakReference, Context context, int resId) {
        this.contextRef = weakReference;
        this.fallbackContext = context;
        this.resId = resId;
    }

    @Override
    public final Object call() {
        // The weakly held context is preferred; once it has been collected, the strongly held
        // fallback context is used instead.
        Context context = (Context) this.contextRef.get();
        if (context == null) {
            context = this.fallbackContext;
        }
        int resId = this.resId;
        String cacheKey = RawResourceParser.cacheKey(context, resId);
        try {
            return RawResourceParser.fromInputStream(context.getResources().openRawResource(resId), cacheKey);
        } catch (Resources.NotFoundException e) {
            return new LottieResult(e);
        }
    }
}
