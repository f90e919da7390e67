/*
 * Runnable base that drops the running thread to background priority and then runs the subclass's
 * execute.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Process;

public abstract class PriorityTask implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        // Applies to the current thread and is not restored afterwards, so a pooled thread keeps
        // the lowered priority.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        execute();
    }
}
