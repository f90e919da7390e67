package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Function2;
import com.obsatro.online.sdk.common.functional.Try;

/**
 * Two-argument function over a held object: mode 0 lifts a Function2 into Try, 1 flips its
 * arguments, 2 is a constant result.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class Function2Variant implements Function2 {
    public final Object target;
    public final int mode;

    public Function2Variant(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public Object apply(Object a1, Object a2) {
        switch (mode) {
            case 0:
                return Try.of(() -> ((Function2) target).apply(a1, a2));
            case 1:
                return ((Function2) target).apply(a2, a1);
            default:
                return target;
        }
    }
}
