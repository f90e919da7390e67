/*
 * Callback invoked with no arguments when a session ends.
 */
package com.obsatro.online.sdk.common.internal;

public interface SessionEndListener {
    void onSessionEnded();
}
