/*
 * Every query and combinator is built on the two abstract methods isJust and get, so a subclass
 * supplies only those and inherits the rest. The aliases (isPresent, orElse, or, orNull,
 * transform, fromNullable) forward to one shared implementation. The static factories pick the
 * holder: of for a value known to be non-null, and ofNullable for a value that may be null.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Consumer0;
import com.obsatro.online.sdk.common.functional.Consumer1;
import com.obsatro.online.sdk.common.functional.Function1;
import com.obsatro.online.sdk.common.functional.Predicate;

import java.io.Serializable;
import java.util.NoSuchElementException;

/**
 * A value that may be absent: OptionalValue holds one, its subclasses EmptyOptional and Absent
 * hold none.
 */
public abstract class Optional<T> implements Serializable {

    /**
     * Throws at once rather than wrapping null, so an Optional made by of is never empty.
     */
    public static <T> Optional<T> of(T value) {
        if (value == null) {
            throw new NullPointerException("value is null");
        }
        return new OptionalValue<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> ofNullable(T value) {
        // Every null input yields the same shared empty instance. The cast is unchecked because
        // that one instance serves all type arguments.
        return value == null ? (Optional<T>) EmptyOptional.INSTANCE : new OptionalValue<>(value);
    }

    public static <T> Optional<T> fromNullable(T value) {
        return ofNullable(value);
    }

    public abstract boolean isJust();

    public boolean isPresent() {
        return isJust();
    }

    public boolean isNothing() {
        return !isJust();
    }

    public abstract T get();

    /**
     * get is reached only when isJust is true, so an empty Optional returns alternative without
     * throwing.
     */
    public T getOrElse(T alternative) {
        return isJust() ? get() : alternative;
    }

    public T orElse(T alternative) {
        return getOrElse(alternative);
    }

    public T or(T alternative) {
        return getOrElse(alternative);
    }

    public T getOrNull() {
        return getOrElse(null);
    }

    public T orNull() {
        return getOrElse(null);
    }

    /**
     * Returns this so ifJust and ifNothing can be chained on one Optional.
     */
    public Optional<T> ifJust(Consumer1<? super T> consumer) {
        if (isJust()) {
            consumer.accept(get());
        }
        return this;
    }

    public Optional<T> ifNothing(Consumer0 callback) {
        if (!isJust()) {
            callback.accept();
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <R> Optional<R> map(Function1<? super T, ? extends R> function) {
        // A function that returns null turns a present value into the shared empty instance. An
        // empty Optional is returned recast, and function is never called.
        return isJust() ? ofNullable(function.apply(get())) : (Optional<R>) this;
    }

    public <R> Optional<R> transform(Function1<? super T, ? extends R> function) {
        return map(function);
    }

    @SuppressWarnings("unchecked")
    public Optional<T> filter(Predicate<? super T> predicate) {
        // An empty Optional never reaches predicate. A present value that fails the test gives the
        // shared empty instance.
        return isJust() && predicate.test(get()) ? this : (Optional<T>) EmptyOptional.INSTANCE;
    }

}
