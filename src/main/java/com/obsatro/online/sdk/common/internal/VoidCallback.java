/*
 * Single-method interface for a completion notice that carries no result value.
 */
package com.obsatro.online.sdk.common.internal;

public interface VoidCallback {
    void onComplete();
}
