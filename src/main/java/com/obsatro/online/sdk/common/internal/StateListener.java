/*
 * One callback, onStateChanged(), with no arguments; listeners must read any state themselves.
 */
package com.obsatro.online.sdk.common.internal;

public interface StateListener {
    void onStateChanged();
}
