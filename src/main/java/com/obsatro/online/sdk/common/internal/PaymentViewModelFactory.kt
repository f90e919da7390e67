/*
 * Creates a PaymentViewModel tied to the owner's saved-state registry. It combines the
 * SavedStateHandle the framework supplies with the fixed dependencies given to the constructor.
 * The null default arguments mean the handle starts without defaults.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

class PaymentViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val paymentMethod: PaymentMethod,
    private val paymentConfig: PaymentConfig,
    private val repository: PaymentRepository,
    private val dataSource: PaymentDataSource,
    private val analytics: PaymentAnalytics,
    private val resultsHandler: PaymentResultsHandler
) : AbstractSavedStateViewModelFactory(owner, null) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // key and modelClass are not consulted; the result is always a PaymentViewModel cast to T.
        // paymentConfig is passed both inside the dependencies and on its own.
        return PaymentViewModel(
            savedStateHandle = handle,
            dependencies = PaymentDependencies(
                paymentMethod = paymentMethod,
                paymentConfiguration = paymentConfig,
                repository = repository,
                dataSource = dataSource,
                analytics = analytics,
                resultsHandler = resultsHandler
            ),
            paymentConfig = paymentConfig
        ) as T
    }
}
