/*
 * Wraps a provider so its value is computed once and then reused. It uses double-checked locking
 * on a volatile field, with a sentinel object marking the unset state.
 */
package com.obsatro.online.sdk.common.internal;

import javax.inject.Provider;

public final class DoubleCheckProvider2<T> implements Provider<T> {
    /**
     * Sentinel meaning no value has been stored yet. A null result from the delegate is stored as
     * null and then counts as set.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> delegate;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider2(Provider<T> provider) {
        this.delegate = provider;
    }

    /**
     * Returns the argument unchanged if it already caches, so wrapping twice adds no second layer.
     */
    public static <P extends Provider<T>, T> Provider<T> wrapProvider(P p) {
        return p instanceof DoubleCheckProvider2 ? p : new DoubleCheckProvider2<>(p);
    }

    public static Object checkRecursiveResult(Object current, Object result) {
        if (!(current != UNINITIALIZED) || current == result) {
            return result;
        }
        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
    }

    @Override
    public final T get() {
        Object value = this.instance;
        Object uninitialized = UNINITIALIZED;
        // The fast path reads the volatile field without locking. Only callers that arrive before
        // the value is stored take the lock.
        if (value == uninitialized) {
            synchronized (this) {
                value = this.instance;
                if (value == uninitialized) {
                    value = checkRecursiveResult(this.instance, this.delegate.get());
                    this.instance = value;
                    // The delegate is dropped after the first result so it can be garbage
                    // collected. Later calls never reach it.
                    this.delegate = null;
                }
            }
        }
        return (T) value;
    }
}
