package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.ViewModelProvider
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod

/**
 * Provides components for registered [PaymentMethod] and [StoredPaymentMethod].
 */
class PaymentComponentProvider<
    BaseComponentT : BaseComponent<*, *, *, *>,
    ConfigurationT : Configuration
> {
    // Unchecked cast: the store always builds ProvidedPaymentComponent, and the cast lets get()
    // return it as BaseComponentT.
    @Suppress("UNCHECKED_CAST")
    val modelClass = ProvidedPaymentComponent::class.java as Class<BaseComponentT>

    /**
     * Returns the component for [paymentMethod] held by the view model store of [owner].
     */
    fun <T> createPaymentComponent(
        owner: T,
        paymentMethod: PaymentMethod,
        configuration: Configuration
    ): PaymentComponent where T : SavedStateRegistryOwner, T : ViewModelStoreOwner {
        val factory = PaymentComponentFactory(owner, this, configuration, paymentMethod)
        // ViewModelProvider returns the instance already in the owner's store; the factory runs
        // only when none exists yet.
        return ViewModelProvider(owner, factory).get(modelClass)
    }

    /**
     * Returns the component for [storedPaymentMethod] held by the view model store of [owner],
     * stored under [savedState] as key when it is given.
     */
    fun <T> createStoredPaymentComponent(
        owner: T,
        storedPaymentMethod: StoredPaymentMethod,
        configuration: Configuration,
        savedState: String?
    ): PaymentComponent where T : SavedStateRegistryOwner, T : ViewModelStoreOwner {
        val factory = StoredPaymentComponentFactory(owner, this, configuration, storedPaymentMethod)
        // Without a key, all stored methods share the default key for modelClass; each savedState
        // string keeps its own instance.
        return if (savedState == null) {
            ViewModelProvider(owner, factory).get(modelClass)
        } else {
            ViewModelProvider(owner, factory).get(savedState, modelClass)
        }
    }
}
