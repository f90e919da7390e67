/*
 * Callback with one no-argument method, onCompleted, that returns nothing.
 */
package com.obsatro.online.sdk.common.internal;

public interface CompletionCallback {
    void onCompleted();
}
