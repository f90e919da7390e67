/*
 * Single-method callback for anything that can be refreshed on request.
 */
package com.obsatro.online.sdk.common.internal;

public interface Refreshable3 {
    void refresh();
}
