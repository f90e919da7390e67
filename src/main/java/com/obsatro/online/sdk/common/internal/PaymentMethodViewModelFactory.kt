/*
 * Builds a PaymentMethodViewModel for one PaymentMethod, wrapped in PaymentMethodItem. It passes
 * the SavedStateHandle supplied by AbstractSavedStateViewModelFactory along with the configuration
 * and resources; the null default arguments give the handle no initial values.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

class PaymentMethodViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val paymentMethod: PaymentMethod,
    private val helper: CheckoutConfiguration,
    private val resources: ResourceProvider
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * Ignores key and modelClass, so the unchecked cast only holds when PaymentMethodViewModel is
     * the class requested.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        @Suppress("UNCHECKED_CAST")
        return PaymentMethodViewModel(
            handle, PaymentMethodItem(paymentMethod),
            helper, resources
        ) as T
    }
}
