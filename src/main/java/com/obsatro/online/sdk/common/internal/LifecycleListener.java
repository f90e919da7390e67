/*
 * Callback type with a single method that takes no arguments, used to signal that something has
 * completed.
 */
package com.obsatro.online.sdk.common.internal;

public interface LifecycleListener {
    void onComplete();
}
