/*
 * Collects payment-method states only while the fragment's view is at least STARTED, restarting
 * collection after each stop.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class PaymentMethodsFetchCoroutine(
    private val fragment: AdyenFragment,
) {
    suspend fun fetch() {
        (fragment.viewLifecycleOwner).repeatOnLifecycle(Lifecycle.State.STARTED) {
            PaymentMethodsCollectCoroutine(fragment).collect()
        }
    }
}
