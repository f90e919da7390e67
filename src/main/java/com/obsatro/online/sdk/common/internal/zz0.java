/*
 * Returns a single shared io.sentry.android.core.f, creating it on the first call; later calls
 * return the same instance and ignore the options they carry.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import io.sentry.android.core.SentryAndroidOptions;

import java.util.concurrent.Callable;

public final class zz0 implements Callable {
    public final Context a;
    public final SentryAndroidOptions b;

    public zz0(Context context, SentryAndroidOptions options) {
        this.a = context;
        this.b = options;
    }

    @Override
    public final Object call() {
        Context context = this.a;
        SentryAndroidOptions options = this.b;
        // Lazily creates the shared instance with double-checked locking
        if (io.sentry.android.core.f.g == null) {
            synchronized (io.sentry.android.core.f.class) {
                if (io.sentry.android.core.f.g == null) {
                    // Passing the application context keeps the shared instance from holding onto
                    // the caller's own context.
                    io.sentry.android.core.f.g = new io.sentry.android.core.f(context.getApplicationContext(), options);
                }
            }
        }
        return io.sentry.android.core.f.g;
    }
}
