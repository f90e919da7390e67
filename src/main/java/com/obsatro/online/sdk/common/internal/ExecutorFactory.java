/*
 * Builds a single-thread executor named via NamedThreadFactory counting from 1, and registers a
 * shutdown hook running ExecutorShutdownTask; every call adds another hook.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Factory for single-thread {@link ExecutorService}s that get a runtime shutdown hook.
 */
public final class ExecutorFactory {

    public static ExecutorService newBackgroundExecutor(String threadName) {
        NamedThreadFactory threadFactory = new NamedThreadFactory(threadName, new AtomicLong(1));
        // With an unbounded queue, rejections come mainly after shutdown; this policy drops those
        // tasks silently.
        ThreadPoolExecutor.DiscardPolicy rejectedExecutionHandler = new ThreadPoolExecutor.DiscardPolicy();
        // One core and maximum thread run tasks one at a time in submission order; the
        // unconfigurable wrapper blocks resizing.
        ExecutorService executor = Executors.unconfigurableExecutorService(new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactory, rejectedExecutionHandler));
        TimeUnit maxWaitTimeInMillisecondsUnit = TimeUnit.SECONDS;
        Runtime.getRuntime().addShutdownHook(new Thread(new ExecutorShutdownTask(threadName, executor), "Crashlytics Shutdown Hook for " + threadName));
        return executor;
    }
}
