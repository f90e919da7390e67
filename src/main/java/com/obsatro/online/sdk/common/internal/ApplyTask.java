/*
 * Wraps a pending two-argument call as a Try.CheckedSupplier. The constructor stores the function
 * and both arguments, and get runs the call only when Try asks for a value. The bound value is
 * always passed first.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Function2;
import com.obsatro.online.sdk.common.functional.Try;

/**
 * Applies a two-argument function to a bound argument and a given one, for Try.ofChecked.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ApplyTask implements Try.CheckedSupplier {
    public final Function2 function;
    public final Object bound;
    public final Object argument;
    public final int mode;

    public ApplyTask(Function2 function, Object bound, Object argument, int mode) {
        this.function = function;
        this.bound = bound;
        this.argument = argument;
        this.mode = mode;
    }

    @Override
    public Object get() {
        return function.apply(bound, argument);
    }
}
