/*
 * Caches a delegate supplier's result in an AtomicReference supplied by the caller, so later gets
 * return the stored value without calling the delegate.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Supplier;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Memoizing supplier: the first get stores the delegate's value in the cache, later calls return
 * it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class StoredPaymentHandler implements Supplier {
    public final Supplier delegate;
    public final AtomicReference cache;
    public final int mode;

    public StoredPaymentHandler(Supplier delegate, AtomicReference cache, int mode) {
        this.delegate = delegate;
        this.cache = cache;
        this.mode = mode;
    }

    // Synchronized on this instance, so concurrent gets on one handler run the delegate once. A
    // null result is never cached, so the delegate runs again next time.
    @Override
    public synchronized Object get() {
        Object value = cache.get();
        if (value == null) {
            value = delegate.get();
            cache.set(value);
        }
        return value;
    }
}
