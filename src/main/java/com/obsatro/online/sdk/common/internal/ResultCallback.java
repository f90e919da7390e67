/*
 * Generic callback interface whose single method receives a g55 of the result type.
 */
package com.obsatro.online.sdk.common.internal;

public interface ResultCallback<T> {
    void onResult(g55<T> emitter);
}
