package com.obsatro.online.sdk.common.internal;

/**
 * A value that is set later, from another thread's task.
 */
public final class DeferredValue {
    private DeferredValue() {
    }

    public static class Holder {
        public Object value;
    }
}
