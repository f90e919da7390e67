/*
 * Callback with one no-argument method, onDismissed, that returns nothing.
 */
package com.obsatro.online.sdk.common.internal;

public interface DismissCallback {
    void onDismissed();
}
