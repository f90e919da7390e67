package com.obsatro.online.sdk.map.rx;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * A specific interface for Rx extensions methods providing scheduler for working operations and result.
 */
public interface RxContext {

    /**
     * Get working scheduler that drives an working operations.
     *
     * @return the working scheduler delegate
     */
    Scheduler getWorkingScheduler();

    /**
     * Get result scheduler that drives an result operations.
     *
     * @return the result scheduler delegate.
     */
    Scheduler getResultScheduler();
}
