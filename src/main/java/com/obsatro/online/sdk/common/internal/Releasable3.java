/*
 * Declares one operation, release(), which takes no arguments and returns nothing.
 */
package com.obsatro.online.sdk.common.internal;

public interface Releasable3 {
    void release();
}
