/*
 * An optional-value type with two final cases: Just, which holds a value, and Nothing, which holds
 * none. Most operations are abstract here and are implemented in each case. Just applies functions
 * and callbacks to its value, while Nothing skips them and returns a new Nothing or the given
 * fallback. The static methods just, nothing and ofNullable are the ways to create instances, and
 * iteration yields either zero elements or one.
 */
package com.obsatro.online.sdk.common.functional;

import com.obsatro.online.sdk.common.internal.FunctionConstants;
import com.obsatro.online.sdk.common.util.Preconditions;

import java.io.Serializable;
import java.util.Iterator;

public abstract class Maybe<A> implements Serializable, Iterable<A> {

    public abstract <B> Maybe<B> map(Function1<? super A, ? extends B> function);

    public abstract <B> Maybe<B> flatMap(Function1<? super A, ? extends Maybe<? extends B>> function);

    public abstract Maybe<A> filter(Predicate<? super A> predicate);

    public abstract A get();

    public abstract A getOrElse(A alternative);

    /**
     * Nothing returns null. Just returns its value, which can itself be null because just(null) is
     * accepted.
     */
    public A getOrNull() {
        return getOrElse(null);
    }

    public abstract Maybe<A> orElse(Maybe<A> alternative);

    public abstract Maybe<A> orElse(Supplier<Maybe<A>> fallback);

    public abstract boolean isJust();

    public boolean isNothing() {
        return !isJust();
    }

    @Override
    public Iterator<A> iterator() {
        // get() is only called once isJust() is true, so Nothing's exception cannot be thrown from
        // here.
        return isJust() ? Iterators.of(get()) : Iterators.<A>empty();
    }

    public abstract Maybe<A> ifJust(Consumer1<A> consumer);

    public abstract Maybe<A> ifNothing(Consumer0 callback);

    public static final class Just<A> extends Maybe<A> {

        /**
         * This can be null when the Just was created through just(null) rather than ofNullable.
         */
        public final A value;

        public Just(A value) {
            super();
            this.value = value;
        }

        @Override
        public <B> Maybe<B> map(Function1<? super A, ? extends B> function) {
            Preconditions.checkNotNull(function, "function");
            // The result goes through ofNullable, so a function that returns null turns a Just
            // into a Nothing. For example, just("a").map(s -> null) is Nothing.
            return ofNullable(function.apply(this.value));
        }

        @Override
        public <B> Maybe<B> flatMap(Function1<? super A, ? extends Maybe<? extends B>> function) {
            Preconditions.checkNotNull(function, "function");
            // The returned Maybe is passed on through an unchecked cast and is not wrapped again.
            // If the function returns null, flatMap returns null.
            return (Maybe<B>) function.apply(this.value);
        }

        @Override
        public Maybe<A> filter(Predicate<? super A> predicate) {
            Preconditions.checkNotNull(predicate, "predicate");
            // A null value is tested like any other. A passing predicate gives a new Just with the
            // same value; a failing one gives Nothing.
            return predicate.test(this.value) ? just(this.value) : nothing();
        }

        @Override
        public A get() {
            return this.value;
        }

        @Override
        public A getOrElse(A alternative) {
            return this.value;
        }

        @Override
        public Maybe<A> orElse(Maybe<A> alternative) {
            // The alternative is ignored, so a Just always wins over any alternative, including
            // null.
            return just(this.value);
        }

        @Override
        public Maybe<A> orElse(Supplier<Maybe<A>> fallback) {
            // fallback.get() is never called here, so the supplier's side effects never run for a
            // Just.
            return just(value);
        }

        @Override
        public boolean isJust() {
            return true;
        }

        @Override
        public Maybe<A> ifJust(Consumer1<A> consumer) {
            Preconditions.checkNotNull(consumer, "action");
            // The consumer runs exactly once with the stored value, and a new Just is returned
            // instead of this.
            consumer.accept(this.value);
            return just(this.value);
        }

        @Override
        public Maybe<A> ifNothing(Consumer0 callback) {
            // The callback is ignored and not null-checked.
            return just(this.value);
        }

        @Override
        @SuppressWarnings("PMD.SimplifyBooleanReturns")
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            // Uses an exact class match, so two Justs with equal values are equal regardless of
            // their type arguments; for example, just(1) equals just(1).
            if (obj == null || Just.class != obj.getClass()) {
                return false;
            }

            Just<?> other = (Just<?>) obj;
            // This is a null-safe comparison: two null values are equal, while a null and a
            // non-null value are not.
            return !(value != null ? !value.equals(other.value) : other.value != null);
        }

        @Override
        public int hashCode() {
            // A null value hashes to 0, the same as every Nothing. This is allowed because a Just
            // and a Nothing never compare equal.
            return value != null ? value.hashCode() : 0;
        }

    }

    public static final class Nothing<A> extends Maybe<A> {

        @Override
        public <B> Maybe<B> map(Function1<? super A, ? extends B> function) {
            // The function is never applied or checked; the result is a new Nothing retyped for B.
            return nothing();
        }

        @Override
        public <B> Maybe<B> flatMap(Function1<? super A, ? extends Maybe<? extends B>> function) {
            return nothing();
        }

        @Override
        public Maybe<A> filter(Predicate<? super A> predicate) {
            return nothing();
        }

        @Override
        public A get() {
            // Callers must check isJust() first, or use getOrElse, getOrNull or getOrThrow.
            throw new IllegalStateException("No value is stored in Nothing!");
        }

        @Override
        public A getOrElse(A alternative) {
            return alternative;
        }

        @Override
        public Maybe<A> orElse(Maybe<A> alternative) {
            // The alternative is returned exactly as given, so a null alternative yields null.
            return alternative;
        }

        @Override
        public Maybe<A> orElse(Supplier<Maybe<A>> fallback) {
            // The fallback supplier is called once per call and is not null-checked, so a null
            // fallback raises NullPointerException.
            return fallback.get();
        }

        @Override
        public boolean isJust() {
            return false;
        }

        @Override
        public Maybe<A> ifJust(Consumer1<A> consumer) {
            return nothing();
        }

        @Override
        public Maybe<A> ifNothing(Consumer0 callback) {
            // The callback runs exactly once; a null callback raises NullPointerException.
            callback.accept();
            return nothing();
        }

        @Override
        public boolean equals(Object obj) {
            // Every Nothing equals every other Nothing, and never a Just.
            return obj != null && Nothing.class == obj.getClass();
        }

        @Override
        public int hashCode() {
            // Consistent with equals: all Nothing instances share one hash.
            return 0;
        }
    }

    // Rethrows any throwable without it having to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased, so at run time t is rethrown unchanged. The RuntimeException
        // return type exists only so callers can write throw sneakyThrow(...).
        throw (T) t;
    }

    /**
     * For a Just this returns the value. For a Nothing it throws exceptionIfEmpty itself, checked
     * or not, without a throws clause, because the catch block rethrows it through sneakyThrow.
     * The cast to E is erased and does not check the type.
     */
    public <E extends Exception> A getOrThrow(Exception exceptionIfEmpty) {
        try {
            if (isJust()) {
                return this.get();
            } else {
                // If exceptionIfEmpty is null, this throw raises NullPointerException, and that
                // exception is rethrown instead.
                throw (E) exceptionIfEmpty;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static <B> Maybe<B> just(B value) {
        // There is no null check here, so just(null) is a Just whose value is null, unlike
        // ofNullable(null).
        return new Just<>(value);
    }

    public static <B> Maybe<B> nothing() {
        // Each call creates a new Nothing. All Nothings are equal under equals, so compare them
        // with equals or isNothing() rather than ==.
        return new Nothing<>();
    }

    public static <B> Maybe<B> ofNullable(B value) {
        // For example, ofNullable(null) is Nothing and ofNullable("x") is a Just holding "x".
        return value == null ? nothing() : just(value);
    }

    public static <R> Function1<R, Maybe<R>> unit() {
        // The same shared FunctionConstants.MAYBE_UNIT instance is returned for every R.
        return FunctionConstants.MAYBE_UNIT;
    }
}
