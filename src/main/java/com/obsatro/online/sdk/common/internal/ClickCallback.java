/*
 * Callback with no arguments, run when a click happens.
 */
package com.obsatro.online.sdk.common.internal;

public interface ClickCallback {
    void onClick();
}
