/*
 * Callback that receives a Disposable2 result, a finished signal, or a Throwable.
 */
package com.obsatro.online.sdk.common.internal;

public interface ResultCallback3 {
    void onResult(Disposable2 disposable);

    void onFinished();

    void onError(Throwable throwable);
}
