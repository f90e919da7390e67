/*
 * A Handler bound to the given Looper that adds no message handling of its own.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
