package com.obsatro.online.sdk.common.util;

import com.obsatro.online.sdk.common.internal.StringBuilders;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

/**
 * Provides inline static helper methods for argument checking.
 */
public final class Preconditions {

    /**
     * Checks reference on <code>null</code> and returns the value or throws an exception.
     *
     * @param reference reference to check
     * @param <T>       type of reference
     * @param message   message exception to be thrown
     * @return reference param if not null
     * @throws IllegalArgumentException if {@code reference} is null
     */
    public static <T> T requireNonNull(final T reference, final String message) {
        // Throws IllegalArgumentException, not NullPointerException as Objects.requireNonNull
        // does.
        if (reference == null) {
            throw new IllegalArgumentException(message);
        }
        return reference;
    }

    /**
     * Check the specified expression.
     *
     * @param expression expression to check
     * @param message    exception message if expression is false
     * @throws IllegalArgumentException if expression is false
     */
    public static void requireTrue(final boolean expression, final String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Check that the specified reference is null.
     *
     * @param expression reference to check
     * @param message    exception message if reference is not null
     * @param <T>        type of reference
     * @throws IllegalArgumentException if reference is not null
     */
    public static <T> void requireNull(final T expression, final String message) {
        if (expression != null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Checks that the reference is neither null nor empty.
     *
     * @param reference any string to validate
     * @param message   exception message
     * @param <T>       type of reference
     * @return effectively the input string (i.e. reference)
     * @throws IllegalArgumentException if reference is null or empty
     */
    public static <T extends CharSequence> T requireNotEmpty(final T reference, final String message) {
        // Only length is checked; a whitespace-only string such as " " passes.
        final boolean isEmpty = (reference == null || reference.length() == 0);
        if (isEmpty) {
            throw new IllegalArgumentException(message);
        }
        return reference;
    }

    /**
     * Checks whether reference != null.
     *
     * @param obj that will be checked
     * @return reference param
     * @throws NullPointerException when reference == null
     * @see Objects#requireNonNull(Object)
     */
    public static <T> T checkNotNull(final T obj) {
        // Unlike most checks here, this throws NullPointerException.
        return Objects.requireNonNull(obj);
    }

    /**
     * Checks that the object is an instance of the given class and casts it.
     *
     * @param obj object to check
     * @param c   expected class
     * @return object cast to the expected class
     * @throws IllegalArgumentException if the object is not an instance of the class
     */
    public static <T> T checkAndGetInstanceOf(Object obj, Class<T> c) {
        // A null class throws IllegalArgumentException with the message "clazz == null".
        checkNotNull(c, "clazz");
        // A null obj never matches, so it fails with "Actual: null".
        if (c.isInstance(obj)) {
            return c.cast(obj);
        }
        throw new IllegalArgumentException("Expected type: " + c.toString()
                + " Actual: " + (obj != null ? obj.getClass() : "null"));
    }

    /**
     * Checks if object can be cast to specified Class.
     * If object cannot be cast then null is returned
     *
     * @return castable value or null
     */
    public static <T> T checkAndGetInstanceOfWithoutException(Object obj, Class<T> c) {
        checkNotNull(c, "clazz");
        // Returns null both for null input and for a type mismatch, so callers cannot tell the two
        // apart.
        if (c.isInstance(obj)) {
            return c.cast(obj);
        }
        return null;
    }

    public static void checkNotNull(Object obj, String variableName) {
        if (obj == null) {
            // e.g. variableName "query" gives the message "query == null".
            throw new IllegalArgumentException(StringBuilders.concat(variableName, " == null"));
        }
    }

    public static boolean isEmpty(CharSequence t) {
        return t == null || t.length() == 0;
    }

    /**
     * Check whenever parameter is not an empty string AND not null.
     *
     * @param t string/charSequence to check
     * @return true when not null and not empty, otherwise false
     */
    public static boolean isNotEmpty(final CharSequence t) {
        return !isEmpty(t);
    }

    public static boolean isNotNull(final Object object) {
        return object != null;
    }

    /**
     * Checks first param on <code>null</code> and returns the value or the default value.
     *
     * @param reference     reference to check for <code>null</code>
     * @param defaultValue  default value to return in case
     * {@code reference} is <code>null</code>
     * @param <T>           type of reference
     * @return The first value if is not <code>null</code>. Otherwise default value.
     * @throws NullPointerException if {@code defaultValue} is null
     */
    public static <T> T nonNullOr(final T reference, final T defaultValue) {
        // defaultValue must be non-null even when reference is set.
        checkNotNull(defaultValue);
        return reference == null ? defaultValue : reference;
    }

    public static boolean isEqual(final Object lhs, final Object rhs) {
        // Null-safe; two nulls are equal.
        return Objects.equals(lhs, rhs);
    }

    /**
     * It can accept <b>Collection</b> (ArrayList, HashSet etc.) or off course it can accept <b>null</b> value.
     * EmptyList because it is immutable and cannot be modified from outside.
     *
     * @param collection if it is <b>null</b> then EmptyList is returned, otherwise the same input Collection
     * @return the same input or empty collection in case of <b>null</b> input
     */
    public static <T> Iterable<T> emptyIfNull(final Iterable<T> collection) {
        // A non-null argument is returned as the same instance; null becomes the shared immutable
        // empty list.
        return collection != null ? collection : Collections.emptyList();
    }

    public static boolean collectionIsEmpty(final Collection<?> collections) {
        // Null counts as empty.
        if (collections != null) {
            return collections.isEmpty();
        }
        return true;
    }

    /**
     * Computes a hash code for non-null object.
     *
     * @param o an object
     * @return data's hash code. It is zero if data is null
     */
    public static int hashCodeOfObject(final Object o) {
        // Null hashes to 0, the same as any object whose hash is 0.
        return o == null ? 0 : o.hashCode();
    }
}
