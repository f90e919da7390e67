/*
 * Callback with one no-argument method, onRetry, that returns nothing.
 */
package com.obsatro.online.sdk.common.internal;

public interface Retryable {
    void onRetry();
}
