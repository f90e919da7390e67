/*
 * An Executor that posts each task to a Handler. With no argument the Handler is a LooperHandler
 * on the main looper; otherwise it is the Handler passed in, or a new LooperHandler on the Looper
 * passed in. mode records which constructor ran.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    public HandlerExecutor() {
        this.mode = 2;
        // The no-argument form runs tasks on the main (UI) thread.
        this.handler = new LooperHandler(Looper.getMainLooper());
    }

    // Every mode posts the task to its handler.
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                // The boolean that post returns is discarded, so a task refused by a looper that
                // is quitting is not reported.
                this.handler.post(runnable);
                return;
            case 1:
                this.handler.post(runnable);
                return;
            default:
                this.handler.post(runnable);
                return;
        }
    }

    public HandlerExecutor(Handler handler) {
        this.mode = 0;
        this.handler = handler;
    }

    public HandlerExecutor(Looper looper) {
        this.mode = 1;
        this.handler = new LooperHandler(looper);
    }
}
