package com.obsatro.online.sdk.common.internal;

/**
 * Shared no-op Runnable; reuse the singleton a instead of allocating new instances.
 */
public final class i96 implements Runnable {
    public static final i96 a = new i96();

    @Override // java.lang.Runnable
    public final void run() {
        // Intentionally does nothing.
    }
}
