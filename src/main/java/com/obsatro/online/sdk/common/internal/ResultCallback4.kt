package com.obsatro.online.sdk.common.internal

/**
 * Listener for component events.
 */
internal fun interface ResultCallback4 {

    /**
     * Handles an event.
     *
     * @param event The event to be handled.
     */
    fun handle(event: PaymentCustomerState)
}
