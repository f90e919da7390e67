/*
 * Defers a call that carries a long value to a ScheduledComponent. Kind 0 passes the value to
 * SessionTracker.handleTimeout. Any other kind records it on an IdleMonitor's service tracker and
 * then clears that monitor's pendingTask.
 */
package com.obsatro.online.sdk.common.internal;

public final class DeferredCallTask implements Runnable {
    public final int kind;
    public final ScheduledComponent target;
    public final long value;

    public DeferredCallTask(ScheduledComponent component, long value, int kind) {
        this.kind = kind;
        this.target = component;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScheduledComponent component = this.target;
        long time = this.value;
        // The component must be the type its kind expects; otherwise the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ((SessionTracker) component).handleTimeout(time);
                return;
            default:
                ((IdleMonitor) component).service.getTracker().record(time);
                ((IdleMonitor) component).pendingTask = null;
                return;
        }
    }
}
