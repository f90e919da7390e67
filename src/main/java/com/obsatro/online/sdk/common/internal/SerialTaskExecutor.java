package com.obsatro.online.sdk.common.internal;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * An executor for serial tasks. Tasks will be executed on a background worker thread for this instance.
 */
public final class SerialTaskExecutor {

    public final Executor executor;
    public final Object lock = new Object();
    public final ThreadLocal<Boolean> backgroundThread = new ThreadLocal<>();
    public PendingTask<Void> lastTask = PendingTasks.forResult(null);

    public SerialTaskExecutor(Executor executor) {
        this.executor = executor;
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                backgroundThread.set(Boolean.TRUE);
            }
        });
    }

    /**
     * Executes the given async task after all previously queued tasks.
     *
     * @param callable Callable that returns a task.
     * @param <T>      The result type.
     * @return The result task.
     */
    public <T> PendingTask<T> chainAsync(Callable<PendingTask<T>> callable) {
        synchronized (lock) {
            final PendingTask<T> result = lastTask.continueWithTask(executor, new CallableContinuation(callable));
            lastTask = result.continueWith(executor, new VoidContinuation());
            return result;
        }
    }

    /**
     * Calls the given callable for this task executor.
     *
     * @param callable Callable to run.
     * @param <T>      Result type.
     * @return Resulting task.
     */
    public <T> PendingTask<T> callAsync(final Callable<T> callable) {
        synchronized (lock) {
            final PendingTask<T> result = lastTask.continueWith(executor, new CallableContinuation(callable));
            lastTask = result.continueWith(executor, new VoidContinuation());
            return result;
        }
    }

    /**
     * Asserts that this method runs on the background worker thread.
     */
    public final void assertOnBackgroundThread() {
        if (!Boolean.TRUE.equals(this.backgroundThread.get())) {
            throw new IllegalStateException("Not running on background worker thread as intended.");
        }
    }
}
