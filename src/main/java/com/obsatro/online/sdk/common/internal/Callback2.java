/*
 * Callback with one no-argument method, onDone, that returns nothing.
 */
package com.obsatro.online.sdk.common.internal;

public interface Callback2 {
    void onDone();
}
