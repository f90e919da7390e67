/*
 * Drives the screen's progress bar and card selection from the view model's payFlow, collecting
 * only while the fragment's view lifecycle is at least STARTED. repeatOnLifecycle cancels
 * collection when the view drops below STARTED and restarts it on return, so loadPaymentMethods
 * suspends until that lifecycle is destroyed.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.wallet.WalletViewModel

class TopUpPaymentMethodsLoader(private val fragment:FragmentEntryPoint){
    suspend fun loadPaymentMethods() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.payFlow.collect {
                when (it) {
                    is WalletViewModel.CardsResult.ShowError -> {
                        Analytics.showToast(
                            fragment.requireActivity(),
                            it.message
                        )
                        // binding!! throws if the view binding is null. An error shows the toast
                        // first, then hides the bar.
                        fragment.binding!!.progressBar.visibility =
                            View.GONE
                    }
                    // Idle shows the progress bar. ShowError and Success hide it again.
                    WalletViewModel.CardsResult.Idle -> {
                        fragment.binding!!.progressBar.visibility =
                            View.VISIBLE
                    }
                    is WalletViewModel.CardsResult.Success -> {
                        fragment.binding!!.progressBar.visibility =
                            View.GONE
                        // The card is selected only after the bar has been hidden.
                        fragment.selectCard(it.data)
                    }
                }
            }
        }
    }
}
