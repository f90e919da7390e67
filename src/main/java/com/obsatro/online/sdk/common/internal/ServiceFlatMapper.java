package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.CheckedFunction1;
import com.obsatro.online.sdk.common.functional.Function1;
import com.obsatro.online.sdk.common.functional.Function2;
import com.obsatro.online.sdk.common.functional.Predicate;
import com.obsatro.online.sdk.common.functional.Try;

/**
 * One-argument function over a held object; mode tells what the object is: 0 a CheckedFunction1,
 * 1 a constant result, 2 a Function1 lifted into Try, 3 a Function2 to curry, 4 a Predicate.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ServiceFlatMapper implements Function1 {
    public final Object target;
    public final int mode;

    public ServiceFlatMapper(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public Object apply(Object a) {
        switch (mode) {
            case 0:
                return ((CheckedFunction1) target).apply(a);
            case 1:
                return target;
            case 2:
                return Try.of(() -> ((Function1) target).apply(a));
            case 3:
                return ((Function2) target).applyFirst(a);
            default:
                return ((Predicate) target).test(a);
        }
    }
}
