/*
 * Shuts down an executor for a named thread, logging under the FirebaseCrashlytics tag whenever it
 * has to fall back to shutdownNow.
 */
package com.obsatro.online.sdk.common.internal;

import android.util.Log;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Shutdown hook for an executor: lets queued tasks finish for up to two seconds, then stops the
 * rest.
 */
public final class ExecutorShutdownTask implements Runnable {
    public final String threadName;
    public final ExecutorService executor;

    public ExecutorShutdownTask(String threadName, ExecutorService executor) {
        this.threadName = threadName;
        this.executor = executor;
    }

    @Override
    public final void run() {
        try {
            executor.shutdown();
            // awaitTermination blocks the calling thread for up to two seconds and returns false
            // if tasks are still running by then.
            if (!executor.awaitTermination(2, TimeUnit.SECONDS)) {
                Log.d("FirebaseCrashlytics", threadName + " did not shut down in the allocated time. Requesting immediate shutdown.");
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            // An interrupt during the wait ends the grace period early and forces shutdownNow,
            // just as a timeout does.
            Log.d("FirebaseCrashlytics", "Interrupted while waiting for " + threadName + " to shut down. Requesting immediate shutdown.");
            executor.shutdownNow();
        }
    }
}
