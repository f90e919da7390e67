/*
 * Single-method contract for objects that can be told to refresh.
 */
package com.obsatro.online.sdk.common.internal;

public interface Refreshable {
    public void refresh();
}
