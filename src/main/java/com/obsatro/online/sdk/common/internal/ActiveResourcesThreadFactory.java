/*
 * Creates threads with one fixed name whose task is wrapped in PriorityRunnable, so each thread
 * lowers its own priority before running the task.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.concurrent.ThreadFactory;

public final class ActiveResourcesThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(new PriorityRunnable(runnable), "glide-active-resources");
    }
}
