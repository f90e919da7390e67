/*
 * Tracks an upstream Disposable2 in its own atomic reference: onResult stores it through
 * DisposableHelper.setOnce, dispose goes through DisposableHelper, and finishing or failing marks
 * the slot as DISPOSED.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;

public final class AtomicDisposable extends AtomicReference<Disposable2> implements ResultCallback3, Disposable2 {
    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final void onFinished() {
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public final void onError(Throwable th) {
        lazySet(DisposableHelper.DISPOSED);
        // Errors are not handled here, so they are wrapped and sent to the global RxJava error
        // hook.
        RxJavaPlugins.onError(new OnErrorNotImplementedException(th));
    }

    @Override
    public final void onResult(Disposable2 disposable) {
        DisposableHelper.setOnce(this, disposable);
    }
}
