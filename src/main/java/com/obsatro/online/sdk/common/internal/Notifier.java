/*
 * Callback with a single method that takes no arguments and returns nothing.
 */
package com.obsatro.online.sdk.common.internal;

public interface Notifier {
    void onEvent();
}
