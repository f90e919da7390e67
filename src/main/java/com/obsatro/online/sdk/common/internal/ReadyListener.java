/*
 * Callback interface with one no-argument method, onReady, that returns nothing.
 */
package com.obsatro.online.sdk.common.internal;

public interface ReadyListener {
    void onReady();
}
