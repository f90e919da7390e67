package com.obsatro.online.sdk.common.rx;

import io.reactivex.rxjava3.core.Scheduler;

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
