package com.obsatro.online.sdk.common.internal

/**
 * Forwards each received value to [CheckoutHost.onResult] on the [checkoutHost].
 */
internal class CheckoutResultHandler(private val checkoutHost: CheckoutHost) :
    Function1<AbstractTypeImpl, Unit> {

    /**
     * Runs on the caller's thread. Any exception from onResult reaches the caller.
     */
    override fun invoke(result: AbstractTypeImpl) {
        this.checkoutHost.onResult(result)
    }
}
