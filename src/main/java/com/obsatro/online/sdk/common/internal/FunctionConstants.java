/*
 * Holds two reusable raw Function1 values: one returns its argument unchanged, and the other wraps
 * its argument through Maybe.just.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Function1;
import com.obsatro.online.sdk.common.functional.Maybe;

/**
 * Shared stateless functions.
 */
@SuppressWarnings("rawtypes")
public final class FunctionConstants {
    public static final Function1 IDENTITY = a -> a;
    public static final Function1 MAYBE_UNIT = Maybe::just;

    private FunctionConstants() {
    }
}
