/*
 * Builds StoredPaymentViewModel instances with a saved-state handle, wrapping the stored payment
 * method in a new CashAppStoredPaymentDelegate on each create call.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod

@Suppress("UNCHECKED_CAST")
class StoredPaymentViewModelFactory2(
    owner: SavedStateRegistryOwner,
    val paymentMethod: StoredPaymentMethod,
    val paymentRepository: PaymentRepository
) : AbstractSavedStateViewModelFactory(
    owner,
    null
) {

    /**
     * modelClass is ignored and the result is cast unchecked, so callers must request only
     * StoredPaymentViewModel; no default arguments are supplied for the handle.
     */
    public override fun <T : ViewModel> create(key: String?, modelClass: Class<T>, handle: SavedStateHandle): T {
        val storedPaymentDelegate = CashAppStoredPaymentDelegate(paymentMethod)
        return StoredPaymentViewModel(handle, storedPaymentDelegate, paymentRepository) as T
    }
}
