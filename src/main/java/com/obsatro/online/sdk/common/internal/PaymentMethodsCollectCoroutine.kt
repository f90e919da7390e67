/*
 * Feeds every paymentMethodsState value to a PaymentMethodStateCollector, suspending while the
 * flow is collected.
 */
package com.obsatro.online.sdk.common.internal

class PaymentMethodsCollectCoroutine(
    private val fragment: AdyenFragment,
) {
    suspend fun collect() {
        fragment.viewModel.paymentMethodsState
            .collect(PaymentMethodStateCollector(fragment))
    }
}
