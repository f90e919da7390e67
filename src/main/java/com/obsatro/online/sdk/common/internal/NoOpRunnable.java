/*
 * A Runnable whose run does nothing, shared through the static instance a.
 */
package com.obsatro.online.sdk.common.internal;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable a = new NoOpRunnable();

    @Override // java.lang.Runnable
    public final void run() {
        // Intentionally does nothing.
    }
}
