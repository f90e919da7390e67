/*
 * Holds a single value in a public final field, and isJust, get, equals and hashCode all read that
 * field. An OptionalValue built with the public constructor and null therefore reports itself
 * empty and throws on get.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Objects;

/**
 * An Optional that holds a value; a null value (EmptyOptional, Absent) is an empty one.
 */
public class OptionalValue<T> extends Optional<T> {
    public final T value;

    /**
     * Unlike of, the constructor does not check for null.
     */
    public OptionalValue(T value) {
        this.value = value;
    }

    public static <T> OptionalValue<T> of(T value) {
        if (value == null) {
            throw new NullPointerException("value is null");
        }
        return new OptionalValue<>(value);
    }

    /**
     * The geopolitical view of a static image, e.g. "IN".
     */
    public static OptionalValue<String> ofView(String view) {
        // Goes through of, so a null view throws NullPointerException.
        return of(view);
    }

    @Override
    public boolean isJust() {
        return value != null;
    }

    @Override
    public T get() {
        if (value == null) {
            throw new java.util.NoSuchElementException("Optional is empty");
        }
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Only the held values are compared, and hashCode hashes the same value, so equal
        // OptionalValues hash alike.
        return o instanceof OptionalValue && Objects.equals(value, ((OptionalValue<?>) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return value == null ? "Optional.empty()" : "Optional.of(" + value + ")";
    }
}
