package com.obsatro.online.sdk.common.internal;

import javax.inject.Provider;

/**
 * Lazy, thread-safe caching wrapper: after the first successful get the delegate is never called
 * again and is released. If the delegate throws, instance stays UNINITIALIZED and the next get
 * tries again.
 */
public final class DoubleCheckProvider<T> implements Provider<T> {
    /**
     * A private sentinel object is used instead of null, so a delegate that returns null still
     * counts as cached.
     */
    public static final Object UNINITIALIZED = new Object();

    /** The provider that this class wraps. */
    public volatile Provider<T> provider;

    /**
     * The singleton instance.
     */
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(Provider<T> provider) {
        this.provider = provider;
    }

    /**
     * Returns a {@link Provider} that caches (memoizes) the value returned by the given delegate
     * provider.
     */
    public static <P extends Provider<T>, T> Provider<T> wrapProvider(P delegate) {
        // A provider that already caches is returned as is, which avoids stacking a second lock
        // and cache.
        return (delegate instanceof DoubleCheckProvider) ? delegate : new DoubleCheckProvider<T>(delegate);
    }

    /**
     * Checks if the result returned by an inner provider recursively invoking this provider
     * (directly or indirectly) differs from the result returned by the nested invocation.
     *
     * @param memoized the current memoized value for a provider
     * @param newInstance the new instance created by the outer (i.e. top-level) invocation of this
     *     provider
     * @return {@code newInstance}, which can be used to initialize the memoized field
     * @throws IllegalStateException if {@code memoized} is already set to a different instance
     */
    @SuppressWarnings("unchecked")
    public static Object checkReentrantResult(Object memoized, Object newInstance) {
        // The lock is reentrant, so a recursive get on the same thread can store a value before
        // the outer call finishes. The outer result must then be that same object.
        boolean isInitializedNestedSingleton = (memoized != UNINITIALIZED);
        if (isInitializedNestedSingleton && memoized != newInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + memoized
                            + " & "
                            + newInstance
                            + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        // The volatile read outside the lock keeps the initialized path lock-free. The second read
        // inside the lock catches a value another thread stored in the meantime.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    // provider is assigned and non-null if and only if instance is assigned UNINITIALIZED.
                    // So, instance == UNINITIALIZED implies that provider is not released yet.
                    result = provider.get();
                    instance = checkReentrantResult(instance, result);
                    /* Null out provider to free the memory it was using. */
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
