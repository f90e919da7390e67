/*
 * Static factories for iterators over a fixed array or over nothing, backed by ArrayIterator and
 * EmptyIterator. The public constructor always throws, so no instance can be created.
 */
package com.obsatro.online.sdk.common.functional;

import com.obsatro.online.sdk.common.functional.internal.ArrayIterator;
import com.obsatro.online.sdk.common.functional.internal.EmptyIterator;
import com.obsatro.online.sdk.common.util.Preconditions;

import java.util.Iterator;

public final class Iterators {

    public Iterators() {
        throw new IllegalStateException("Iterators should not be instantiated!");
    }

    @SafeVarargs
    public static <T> Iterator<T> of(T... values) {
        // Only the array itself must be non-null; its elements are not checked here.
        Preconditions.checkNotNull(values, "values");
        return new ArrayIterator<>(values);
    }

    public static <T> Iterator<T> empty() {
        // Each call creates a new EmptyIterator rather than returning a shared one.
        return new EmptyIterator<>();
    }

}
