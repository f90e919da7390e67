package com.obsatro.online.sdk.common.internal;

import android.os.Handler;

/**
 * Posts a task to a handler, at most one at a time: a task dispatched while another one is still
 * pending is dropped. cancel removes the pending task.
 */
public final class ThrottledDispatcher {
    public final String name;
    public final Handler handler;
    private Runnable pending;

    public ThrottledDispatcher(String name, Handler handler) {
        this.name = name;
        this.handler = handler;
    }

    public void dispatch(final Runnable task) {
        if (pending != null) {
            return;
        }
        pending = () -> {
            pending = null;
            task.run();
        };
        handler.post(pending);
    }

    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
