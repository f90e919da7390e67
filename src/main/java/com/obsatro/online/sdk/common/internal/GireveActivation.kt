/*
 * While the fragment's view lifecycle is at least STARTED, collects viewModel.paymentEventFlow and
 * updates the contract network item's progress bar for each SaveResult. It also shows the result's
 * message through Analytics. repeatOnLifecycle cancels the collection when the view drops below
 * STARTED and restarts it each time the view returns, so events are only handled in that window.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.contracts.ContractDetailsFragment
import com.tallerio.contracts.ContractsViewModel

suspend fun ContractDetailsFragment.observeGireveActivation() {
    //Add observer to obtain communication status for adding Gireve
    viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED,
    ) {

        viewModel.paymentEventFlow.collect { state ->
            when (state) {
                is ContractsViewModel.SaveResult.Success -> {
                    binding!!.contractNetworkGireveItem.progressBar.visibility = View.GONE
                    val dashboardMessage = state.message
                    // A null or empty success message becomes null, so nothing is shown and only
                    // the spinner is hidden.
                    if (dashboardMessage.isNullOrEmpty()) {
                        null
                    } else {
                        dashboardMessage
                    }?.let {
                        Analytics.showMessage(context, it)
                    }
                }

                ContractsViewModel.SaveResult.Cancelled -> {
                    binding!!.contractNetworkGireveItem.progressBar.visibility = View.VISIBLE

                }

                is ContractsViewModel.SaveResult.ShowError -> {
                    val activity = requireActivity()
                    if (activity != null) {
                        Analytics.showMessage(activity, state.message)
                    }
                    // Unlike Success, the error message is shown even when it is empty.
                    binding!!.contractNetworkGireveItem.progressBar.visibility = View.GONE

                }
            }
        }
    }
}
