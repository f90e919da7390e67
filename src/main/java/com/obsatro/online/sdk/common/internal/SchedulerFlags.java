/*
 * Exposes one named flag, created with a false value, to CleanupFlag callers by casting its
 * current value to Boolean and unboxing it.
 */
package com.obsatro.online.sdk.common.internal;

public final class SchedulerFlags implements CleanupFlag {
    public static final Flag cleanupOnExitFlag = new FlagFactory(FlagSource.defaultSource(), false).createFlag("measurement.scheduler.task_thread.cleanup_on_exit", false);

    @Override
    public final boolean cleanupOnExit() {
        return ((Boolean) cleanupOnExitFlag.get()).booleanValue();
    }
}
