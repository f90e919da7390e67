/*
 * Single-method callback, taking no arguments, that signals completion through onDone.
 */
package com.obsatro.online.sdk.common.internal;

public interface DoneCallback {
    void onDone();
}
