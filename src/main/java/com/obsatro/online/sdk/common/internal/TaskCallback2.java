/*
 * Single-method callback taking no arguments and returning nothing.
 */
package com.obsatro.online.sdk.common.internal;

public interface TaskCallback2 {
    void run();
}
