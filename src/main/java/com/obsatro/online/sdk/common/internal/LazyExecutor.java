/*
 * Executor that forwards each task to an executor held by a shared host reference. If that
 * reference has no executor yet, it creates one from the reference's factory.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.concurrent.Executor;

public final class LazyExecutor implements Executor {
    
    public final ExecutorHost holder;

    public LazyExecutor(ExecutorHost host) {
        this.holder = host;
    }

    @Override
    public final void execute(Runnable runnable) {
        ExecutorHost.LazyExecutorRef ref = this.holder.executorRef;
        Executor value;
        // The executor is created once, on first use.
        synchronized (ref) {
            if (ref.executor == null) {
                Executor created = ref.factory.create();
                Executor previous = ref.executor;
                int level = CheckFlags.level;
                // A null from the factory throws NullPointerException and leaves the reference
                // unset, so the next call tries the factory again.
                if (created == null) {
                    throw new NullPointerException(ViewBindings2.formatMessage("%s.getObject()", previous));
                }
                ref.executor = created;
            }
            value = ref.executor;
        }
        value.execute(runnable);
    }
}
