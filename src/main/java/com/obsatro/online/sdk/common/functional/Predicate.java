/*
 * A boolean test on a single value, with default combinators. The methods then, and, or and xor
 * each build a CombinedPredicate from this predicate and the other one with a different mode
 * number. not is an inline lambda that negates test, and equivalence is defined as the negation of
 * xor.
 */
package com.obsatro.online.sdk.common.functional;

import com.obsatro.online.sdk.common.internal.CombinedPredicate;
import com.obsatro.online.sdk.common.internal.ServiceFlatMapper;

@FunctionalInterface
public interface Predicate<T> {

    boolean test(T value);

    default Predicate<T> then(Predicate<T> other) {
        return new CombinedPredicate(this, other, 1);
    }

    default Predicate<T> and(Predicate<T> other) {
        return new CombinedPredicate(this, other, 3);
    }

    default Predicate<T> not() {
        return value -> !test(value);
    }

    default Predicate<T> or(Predicate<T> other) {
        return new CombinedPredicate(this, other, 0);
    }

    default Predicate<T> xor(Predicate<T> other) {
        return new CombinedPredicate(this, other, 2);
    }

    default Predicate<T> equivalence(Predicate<T> other) {
        return xor(other).not();
    }

    default Function1<T, Boolean> toFunction() {
        // ServiceFlatMapper receives this predicate with mode 4; the same class also backs
        // Function1 and CheckedFunction1 with other modes.
        return new ServiceFlatMapper(this, 4);
    }

}
