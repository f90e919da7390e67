/*
 * Single-method interface whose implementers provide a cancel() action.
 */
package com.obsatro.online.sdk.common.internal;

public interface Disposer {
    void cancel();
}
