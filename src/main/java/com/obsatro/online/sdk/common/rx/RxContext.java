package com.obsatro.online.sdk.common.rx;

import com.obsatro.online.sdk.common.internal.Scheduler;

/**
 * Platform specific context for RxJava streams.
 */
public interface RxContext {

    /**
     * Thread pool for main threading.
     *
     * @return Scheduler
     */
    Scheduler getResultScheduler();

    /**
     * Thread pool for background threading.
     *
     * @return Scheduler
     */
    Scheduler getWorkingScheduler();
}
