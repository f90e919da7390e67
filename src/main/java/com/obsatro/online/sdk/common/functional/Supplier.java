/*
 * A source of values whose memoized view is built by StoredPaymentHandler from this supplier, a
 * new AtomicReference cache and a mode number.
 */
package com.obsatro.online.sdk.common.functional;

import com.obsatro.online.sdk.common.internal.StoredPaymentHandler;

import java.util.concurrent.atomic.AtomicReference;

@FunctionalInterface
public interface Supplier<R> {

    static <R> Supplier<R> memoize(Supplier<R> supplier) {
        // The supplier is not null-checked, so a null supplier raises NullPointerException.
        return supplier.memoized();
    }

    R get();

    default Supplier<R> memoized() {
        // Each memoized() call creates its own empty AtomicReference, so separate wrappers never
        // share a cache.
        AtomicReference<R> valueCache = new AtomicReference<>();
        return new StoredPaymentHandler(this, valueCache, 1);
    }

}
