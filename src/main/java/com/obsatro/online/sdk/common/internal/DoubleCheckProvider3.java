package com.obsatro.online.sdk.common.internal;

import javax.inject.Provider;

/** A {@link Provider} of type {@code T} that caches the value from the given delegate provider. */
@SuppressWarnings("unchecked")
public final class DoubleCheckProvider3<T> implements Provider<T> {

    public static final Object UNINITIALIZED = new Object();

    public volatile Provider<T> provider;
    /**
     * A sentinel is used instead of null, so a delegate that returns null is still cached and
     * called only once.
     */
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider3(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public final T get() {
        T result = (T) instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = (T) instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();

                    // A recursive get() on the same thread re-enters the lock and may already have
                    // stored a value; this throws unless both calls produced the same object.
                    reentrantCheck(instance, result);

                    instance = result;
                    // The delegate is no longer needed once the value is cached.
                    provider = null;
                }
            }
        }
        return result;
    }

    /**
     * Returns a {@link Provider} that caches the value from the given delegate provider.
     */
    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        // Already caching, so it is returned as is rather than wrapped twice.
        if (delegate instanceof DoubleCheckProvider3) {
            return delegate;
        }
        return new DoubleCheckProvider3<>(delegate);
    }

    public static Object reentrantCheck(Object currentInstance, Object newInstance) {
        // The check passes only when nothing was stored yet or the same instance was stored.
        boolean isReentrant =
            !(currentInstance == UNINITIALIZED || currentInstance == newInstance);
        if (isReentrant) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + currentInstance
                    + " & "
                    + newInstance
                    + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }
}
