/*
 * Chains two raw functions by feeding the two-argument function's result to the one-argument one,
 * so apply(a1, a2) equals after(function(a1, a2)).
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Function1;
import com.obsatro.online.sdk.common.functional.Function2;

/**
 * Runs a two-argument function, then a one-argument function on its result.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class Function2Composer implements Function2 {
    public final Function2 function;
    public final Function1 after;

    public Function2Composer(Function2 function, Function1 after) {
        this.function = function;
        this.after = after;
    }

    @Override
    public Object apply(Object a1, Object a2) {
        // Nothing is caught here, so an exception from function skips after and reaches the
        // caller.
        return after.apply(function.apply(a1, a2));
    }
}
