package com.obsatro.online.sdk.common.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable extends AtomicReference<Disposable2> implements ResultCallback3, Disposable2 {
    @Override
    public final void dispose() {
        DisposableStates.dispose(this);
    }

    @Override
    public final void onFinished() {
        // Terminal events leave the DISPOSED marker. lazySet is enough because only later readers
        // need to see it.
        lazySet(DisposableStates.DISPOSED);
    }

    @Override
    public final void onError(Throwable th) {
        lazySet(DisposableStates.DISPOSED);
        ErrorHooks.onError(new UnhandledErrorException(th));
    }

    @Override
    public final void onResult(Disposable2 disposable) {
        // Keeps the upstream handle through setOnce so that dispose can reach it.
        DisposableStates.setOnce(this, disposable);
    }
}
