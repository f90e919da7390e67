/*
 * Callback with one method that takes nothing and returns nothing.
 */
package com.obsatro.online.sdk.common.internal;

public interface ActionListener {
    void onAction();
}
