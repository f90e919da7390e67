/*
 * Extends zv1 with an lc4 getter D0 and a boolean check W.
 */
package com.obsatro.online.sdk.common.internal;

public interface ic4 extends zv1 {
    lc4 D0();

    boolean W();
}
