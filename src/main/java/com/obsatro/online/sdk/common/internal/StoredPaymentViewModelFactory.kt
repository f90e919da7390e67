/*
 * Saved-state factory that builds a StoredPaymentViewModel for one stored payment method. create
 * ignores key and modelClass. It builds a StoredPaymentDelegate from the method, repository and
 * config, and gives the same repository to the view model.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod

internal class StoredPaymentViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val paymentMethod: StoredPaymentMethod,
    private val repository: PaymentRepository,
    private val config: PaymentComponentConfig,
) : AbstractSavedStateViewModelFactory(owner, null) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // T is erased, so requesting any class other than StoredPaymentViewModel fails only where
        // the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return StoredPaymentViewModel(
            savedStateHandle = handle,
            storedPaymentComponent = StoredPaymentDelegate(
                storedPaymentMethod = paymentMethod,
                paymentRepository = repository,
                componentParams = config,
            ),
            paymentRepository = repository,
        ) as T
    }
}
