/*
 * Declares one method, d, taking no arguments and returning nothing.
 */
package com.obsatro.online.sdk.common.internal;

public interface em3 {
    void d();
}
