/*
 * Turns a two-argument Function2 into a one-argument Function1 by fixing one argument at
 * construction, with mode choosing how it is bound. Mode 0 passes the incoming value first and the
 * stored argument second. Modes 1 and 2 reverse that order. Any other mode wraps the call in an
 * ApplyTask built with 8 and returns what Try.ofChecked produces from it, not the function's raw
 * result.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Function1;
import com.obsatro.online.sdk.common.functional.Function2;
import com.obsatro.online.sdk.common.functional.Try;

import java.io.Serializable;

public final class Function2Adapter implements Function1, Serializable {
    public final int mode;
    public final Function2 function;
    public final Object argument;

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return this.function.apply(obj, this.argument);
            case 1:
                return this.function.apply(this.argument, obj);
            case 2:
                return this.function.apply(this.argument, obj);
            default:
                return Try.ofChecked(new ApplyTask(this.function, this.argument, obj, 8));
        }
    }

    public Function2Adapter(Function2 function, Object obj, int i) {
        this.mode = i;
        this.function = function;
        this.argument = obj;
    }
}
