/*
 * Wraps a task so that its thread first sets its Android priority to 10, lower than the default of
 * 0, and then runs the task.
 */
package com.obsatro.online.sdk.common.internal;

public final class PriorityRunnable implements Runnable{

    public final Runnable runnable;

    public PriorityRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(10);
        runnable.run();
    }
}
