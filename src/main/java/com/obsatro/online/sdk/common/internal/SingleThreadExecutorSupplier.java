/*
 * Each get() call creates a new single-thread executor wrapped in an ExecutorHandle, so callers
 * never share a thread. The supplier itself is a singleton in InstanceHolder, built when that
 * holder class is first used.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.concurrent.Executors;

public final class SingleThreadExecutorSupplier implements ObjectSupplier {
    public static final class InstanceHolder {
        public static final SingleThreadExecutorSupplier INSTANCE = new SingleThreadExecutorSupplier();
    }

    @Override
    public final Object get() {
        return new ExecutorHandle(Executors.newSingleThreadExecutor());
    }
}
