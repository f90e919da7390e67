package com.obsatro.online.sdk.common.internal;

/**
 * A handle that cancels a running subscription or scheduled task.
 */
public interface Disposable2 {
    void dispose();
}
