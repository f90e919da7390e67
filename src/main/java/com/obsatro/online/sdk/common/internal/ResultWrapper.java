/*
 * Immutable holder for a single ResultDelegate, set once at construction.
 */
package com.obsatro.online.sdk.common.internal;

public final class ResultWrapper {
    public final ResultDelegate delegate;

    public ResultWrapper(ResultDelegate resultDelegate) {
        this.delegate = resultDelegate;
    }
}
