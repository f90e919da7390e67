/*
 * Collects the contract details fragment's view-model save events and turns each one into UI
 * changes on that fragment. observe must be called from a coroutine. It restarts collection each
 * time the view lifecycle reaches STARTED and cancels it when the lifecycle drops below that
 * state. Each value is matched against four navigation events. The progress bar is hidden for
 * billing redirects, errors and dismissals, and shown for reloads. Values of any other type are
 * ignored, since the when has no else branch.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import com.tallerio.contracts.ContractDetailsFragment
import com.tallerio.contracts.ContractsViewModel
import com.tallerio.gocharge.R
import kotlinx.coroutines.flow.FlowCollector

class ObserveContractsAction(private val fragment: ContractDetailsFragment) {

    suspend fun observe() {
        // repeatOnLifecycle returns only once the view lifecycle is destroyed, so observe suspends
        // for the view's whole life, and a new collector is built on each restart.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.saveEventFlow.collect(BillingStateCollector(fragment))
        }
    }

    /**
     * Generic over T, so it accepts whatever the flow emits; the event kind is chosen at runtime
     * by the type checks in emit.
     */
    private class BillingStateCollector<T>(private val fragment: ContractDetailsFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            when (value) {
                is ContractsViewModel.NavigationEvent.GoToBillingProfile -> {
                    fragment.binding.progressBarAct.visibility = View.GONE
                    // The dialog is only shown while the fragment is attached to an activity
                    val transaction = fragment.activity?.supportFragmentManager?.beginTransaction()
                    if (transaction != null) {
                        val dialog = RedirectDialogFragment()
                        dialog.arguments = bundleOf(
                            "var1" to "billing",
                            "var2" to "contracts_goChargeMessageToFillBillingProfile",
                            "var4" to value.billingProfile
                        )
                        dialog.show(transaction, "RedirectDialog")
                    }
                }

                is ContractsViewModel.NavigationEvent.ShowError -> {
                    // requireActivity throws if the fragment is detached, whereas the billing
                    // branch simply skips the dialog in that case.
                    Analytics.showToast(fragment.requireActivity(), value.message)
                    fragment.binding.progressBarAct.visibility = View.GONE
                }

                // Reload only shows the progress bar; it stays visible until one of the other
                // three events hides it.
                ContractsViewModel.NavigationEvent.Reload -> {
                    fragment.binding.progressBarAct.visibility = View.VISIBLE
                }

                ContractsViewModel.NavigationEvent.Dismissed -> {
                    fragment.binding.progressBarAct.visibility = View.GONE
                    // The bar is hidden first, then the nav controller moves from the contracts
                    // screen to the physical card activation screen.
                    fragment.findNavController().navigate(R.id.action_contractsFragment_to_activatePhysicalCardFragment)
                }
            }
        }
    }
}
