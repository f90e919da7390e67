/*
 * A serializable two-argument function type whose defaults build new functions from it: chaining a
 * Function1 after it, fixing one argument to get a Function1, currying, swapping the argument
 * order and lifting the result into Try. Each derived function is an instance of
 * Function2Composer, Function2Adapter, Function2Variant or ServiceFlatMapper that holds this
 * function plus a mode number, so the combinators here hold no logic of their own.
 */
package com.obsatro.online.sdk.common.functional;

import com.obsatro.online.sdk.common.internal.Function2Adapter;
import com.obsatro.online.sdk.common.internal.Function2Composer;
import com.obsatro.online.sdk.common.internal.Function2Variant;
import com.obsatro.online.sdk.common.internal.ServiceFlatMapper;
import com.obsatro.online.sdk.common.util.Preconditions;

import java.io.Serializable;

@FunctionalInterface
public interface Function2<A1, A2, R> extends Serializable {

    static <T1, T2, R> Function2<T1, T2, Try<R>> liftTry(Function2<T1, T2, R> partial) {
        Preconditions.checkNotNull(partial, "partial");
        return new Function2Variant(partial, 0);
    }

    long serialVersionUID = 1L;

    default <R2> Function2<A1, A2, R2> andThen(Function1<? super R, ? extends R2> after) {
        Preconditions.checkNotNull(after, "after");

        return new Function2Composer(this, after);
    }

    default Function1<A2, R> applyFirst(A1 a) {
        // applyFirst and applySecond share Function2Adapter and differ only in mode, 1 here and 0
        // in applySecond. The fixed argument is not null-checked here.
        return new Function2Adapter(this, a, 1);
    }

    default Function1<A1, R> applySecond(A2 b) {
        return new Function2Adapter(this, b, 0);
    }

    default Function1<A1, Function1<A2, R>> curried() {
        return new ServiceFlatMapper(this, 3);
    }

    default Function2<A2, A1, R> flipped() {
        return new Function2Variant(this, 1);
    }

    static <T1, T2, R> Function2<T1, T2, R> constant(R result) {
        // Function2Variant serves liftTry, flipped and constant, and only the mode value separates
        // them. Here it receives the result value instead of a function.
        return new Function2Variant(result, 2);
    }

    R apply(A1 a1, A2 a2);

}
