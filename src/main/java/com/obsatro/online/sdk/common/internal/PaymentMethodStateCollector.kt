/*
 * Applies each payment-method LoadState to the fragment: Loading shows the progress bar, ShowError
 * hides it and toasts the message, and Success hides it before passing the fragment's launcher,
 * the loaded methods and its mode to the activity's showPaymentMethods. A null value or any other
 * state changes nothing.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel
import kotlinx.coroutines.flow.FlowCollector

class PaymentMethodStateCollector(
    private val fragment: AdyenFragment,
) : FlowCollector<PaymentMethodViewModel.LoadState?> {
    override suspend fun emit(value: PaymentMethodViewModel.LoadState?) {
        when (value) {
            is PaymentMethodViewModel.LoadState.ShowError -> {
                fragment.binding!!.progressBar.root.visibility = View.GONE
                Analytics.showToast(fragment.requireActivity(), value.message)
            }
            PaymentMethodViewModel.LoadState.Loading -> fragment.binding!!.progressBar.root.visibility = View.VISIBLE
            is PaymentMethodViewModel.LoadState.Success -> {
                fragment.binding!!.progressBar.root.visibility = View.GONE
                fragment.requireActivity().showPaymentMethods(
                    fragment.launcher,
                    value.paymentMethods,
                    fragment.mode,
                )
            }
            else -> return
        }
    }
}
