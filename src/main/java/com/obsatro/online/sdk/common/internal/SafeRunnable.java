/*
 * Runnable whose kind picks the work. Kinds 0 and 1 both pass the two spans to the Sentry activity
 * lifecycle integration's q method, kind 2 passes them to its i method, and any other kind runs a
 * task and contains its failure.
 */
package com.obsatro.online.sdk.common.internal;

import io.sentry.android.core.ActivityLifecycleIntegration;

public final class SafeRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public SafeRunnable(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Fields are stored as Object and cast per kind, so a kind paired with the wrong field
        // types fails with ClassCastException when it runs.
        switch (this.kind) {
            case 0:
                ((ActivityLifecycleIntegration) this.target).q((ISpan) this.first, (ISpan) this.second);
                return;
            case 1:
                ((ActivityLifecycleIntegration) this.target).q((ISpan) this.first, (ISpan) this.second);
                return;
            case 2:
                ((ActivityLifecycleIntegration) this.target).i((ISpan) this.first, (ISpan) this.second);
                return;
            default:
                // Runs the task and logs a warning when a named task fails.
                TaskRunner owner = (TaskRunner) this.target;
                Runnable task = (Runnable) this.first;
                String tag = (String) this.second;
                try {
                    task.run();
                } catch (Throwable e) {
                    if (tag != null) {
                        owner.options.getLogger().log(SentryLevel.WARNING, "Failed to execute " + tag);
                    }
                }
                return;
        }
    }
}
