package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Function1;

/**
 * Composes two functions: mode 1 runs first then second (andThen), mode 0 runs second then first
 * (compose).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class FunctionComposer implements Function1 {
    public final Function1 first;
    public final Function1 second;
    public final int mode;

    public FunctionComposer(Function1 first, Function1 second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public Object apply(Object a) {
        return mode == 1 ? second.apply(first.apply(a)) : first.apply(second.apply(a));
    }
}
