package com.obsatro.online.sdk.common.internal;

import java.lang.ref.WeakReference;

/**
 * Provides a weak reference wrapper around event listener.
 */
public final class WeakEventListener extends EventListenerBase {
    /**
     * The reference is weak, so this listener does not keep the target reachable.
     */
    public final WeakReference<TaskHost> targetRef;

    /**
     * Creates a new instance.
     * @param target the target
     */
    public WeakEventListener(final TaskHost target) {
        this.targetRef = new WeakReference<TaskHost>(target);
    }

    /**
     * Delegates event to the target.
     * @param event the event
     */
    @Override
    public final void onEvent(final Event event) {
        final TaskHost target = targetRef.get();
        // Once the target has been collected, the event is dropped without any error.
        if (target == null) {
            return;
        }
        // The event is resolved on the target's executor, not on the caller's thread.
        target.executor.submit(new ResolveTask(target, target, event));
    }
}
