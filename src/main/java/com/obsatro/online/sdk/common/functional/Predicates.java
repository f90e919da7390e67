/*
 * Static factories for Predicate instances. Fixed and null tests come from shared ModeDispatcher
 * fields, predicates over several others come from MultiPredicate, class-based ones from
 * TypePredicate, and value or error ones from TaskAdapter, each chosen by a mode number. noneOf
 * and isNot are derived by negating anyOf and is. The constructor always throws AssertionError.
 */
package com.obsatro.online.sdk.common.functional;

import com.obsatro.online.sdk.common.internal.ModeDispatcher;
import com.obsatro.online.sdk.common.internal.MultiPredicate;
import com.obsatro.online.sdk.common.internal.TaskAdapter;
import com.obsatro.online.sdk.common.internal.TypePredicate;
import com.obsatro.online.sdk.common.util.Preconditions;

public final class Predicates {

    public Predicates() {
        throw new AssertionError("Predicates should not be instantiated.");
    }

    public static <T> Predicate<T> alwaysFalse() {
        // Returns a shared static instance; the same object is used for every T.
        return ModeDispatcher.MODE_28;
    }

    public static <T> Predicate<T> alwaysTrue() {
        return ModeDispatcher.MODE_26;
    }

    @SafeVarargs
    public static <T> Predicate<T> allOf(Predicate<T>... predicates) {
        Preconditions.checkNotNull(predicates, "predicates");
        // Only the array is null-checked; the predicates inside it are not checked here.
        return new MultiPredicate(predicates, 0);
    }

    @SafeVarargs
    public static <T> Predicate<T> anyOf(Predicate<T>... predicates) {
        Preconditions.checkNotNull(predicates, "predicates");
        return new MultiPredicate(predicates, 1);
    }

    @SafeVarargs
    public static <T> Predicate<T> noneOf(Predicate<T>... predicates) {
        Preconditions.checkNotNull(predicates, "predicates");
        // Built as the negation of anyOf over the same array, and anyOf checks the array again.
        return Predicates.<T>anyOf(predicates).not();
    }

    public static <T, C extends RuntimeException> Predicate<T> failWith(final C error) {
        // Neither failWith overload checks its argument for null, unlike instanceOf.
        return new TaskAdapter(error, 22);
    }

    public static <T, C extends RuntimeException> Predicate<T> failWith(Class<C> type) {
        return new TypePredicate(type, 1);
    }

    public static <R, T> Predicate<R> instanceOf(Class<T> type) {
        Preconditions.checkNotNull(type, "type");
        return new TypePredicate(type, 0);
    }

    public static <T> Predicate<T> is(final T other) {
        // other is not null-checked, so how a null value is compared is left to TaskAdapter.
        return new TaskAdapter(other, 23);
    }

    public static <T> Predicate<T> isNot(T other) {
        return is(other).not();
    }

    public static <T> Predicate<T> isNotNull() {
        return ModeDispatcher.MODE_27;
    }

    public static <T> Predicate<T> isNull() {
        return ModeDispatcher.MODE_29;
    }
}
