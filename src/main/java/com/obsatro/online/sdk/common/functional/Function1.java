/*
 * A serializable one-argument function type with default and static combinators. andThen, compose
 * and liftTry first check their argument through Preconditions. The combinators then hand the
 * actual work to FunctionComposer or ServiceFlatMapper, together with a mode number, so no
 * combining logic lives in this file.
 */
package com.obsatro.online.sdk.common.functional;

import com.obsatro.online.sdk.common.internal.FunctionComposer;
import com.obsatro.online.sdk.common.internal.FunctionConstants;
import com.obsatro.online.sdk.common.internal.ServiceFlatMapper;
import com.obsatro.online.sdk.common.util.Preconditions;

import java.io.Serializable;

@FunctionalInterface
public interface Function1<A, R> extends Serializable {

    long serialVersionUID = 1L;

    static <L, R> Function1<L, Try<R>> liftTry(Function1<? super L, ? extends R> partial) {
        Preconditions.checkNotNull(partial, "partial");
        return new ServiceFlatMapper(partial, 2);
    }

    default <R2> Function1<A, R2> andThen(Function1<? super R, ? extends R2> after) {
        Preconditions.checkNotNull(after, "after");
        // andThen and compose build the same FunctionComposer from this function and the other
        // one. Only the mode value, 1 here and 0 in compose, tells them apart.
        return new FunctionComposer(this, after, 1);
    }

    default <A2> Function1<A2, R> compose(Function1<? super A2, ? extends A> before) {
        Preconditions.checkNotNull(before, "before");
        return new FunctionComposer(this, before, 0);
    }

    static <T1, R> Function1<T1, R> constant(R result) {
        // Unlike liftTry, the result is passed to ServiceFlatMapper without a null check.
        return new ServiceFlatMapper(result, 1);
    }

    static <T> Function1<T, T> identity() {
        // The same shared FunctionConstants.IDENTITY instance is returned for every T.
        return FunctionConstants.IDENTITY;
    }

    R apply(A a);

}
