package com.obsatro.online.sdk.common.internal;

import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Helpers for a field that holds the current {@link Disposable2}; {@link #DISPOSED} marks a
 * field whose subscription is over.
 */
public enum DisposableHelper implements Disposable2 {
    DISPOSED;

    /** Disposes the field's handle once and leaves DISPOSED; true if this call did it. */
    public static boolean dispose(AtomicReference<Disposable2> field) {
        Disposable2 current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
        return false;
    }

    /** Stores d if the field is empty; otherwise disposes d and returns false. */
    public static boolean setOnce(AtomicReference<Disposable2> field, Disposable2 d) {
        Objects.requireNonNull(d, "d is null");
        if (!field.compareAndSet(null, d)) {
            d.dispose();
            if (field.get() != DISPOSED) {
                RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
            }
            return false;
        }
        return true;
    }

    /** True if next may become the upstream: current is still null and next is given. */
    public static boolean validate(Disposable2 current, Disposable2 next) {
        if (next == null) {
            RxJavaPlugins.onError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.dispose();
            RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
            return false;
        }
        return true;
    }

    @Override
    public void dispose() {
        // DISPOSED has nothing left to cancel.
    }
}
