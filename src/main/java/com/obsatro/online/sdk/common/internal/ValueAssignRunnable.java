/*
 * Runnable that writes a captured value into a DeferredValue.Holder when run, so the assignment
 * happens whenever and on whichever thread run is called.
 */
package com.obsatro.online.sdk.common.internal;

public final class ValueAssignRunnable implements Runnable {
    public final DeferredValue.Holder target;
    public final Object value;

    public ValueAssignRunnable(DeferredValue.Holder target, Object value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        target.value = value;
    }
}
