/*
 * Single-method interface for objects that can be told to refresh.
 */
package com.obsatro.online.sdk.common.internal;

public interface Refreshable4 {

    void refresh();
}
