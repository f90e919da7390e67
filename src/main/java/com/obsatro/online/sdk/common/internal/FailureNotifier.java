/*
 * Runnable that calls the callback's onFailure when run. The stored Throwable stays in its field
 * and is not passed to the callback.
 */
package com.obsatro.online.sdk.common.internal;

public final class FailureNotifier implements Runnable {
    public final Callbacks.FailureCallback callback;
    public final Throwable error;

    public FailureNotifier(Callbacks.FailureCallback failureCallback, Throwable th) {
        this.callback = failureCallback;
        this.error = th;
    }

    @Override
    public final void run() {
        this.callback.onFailure();
    }
}
