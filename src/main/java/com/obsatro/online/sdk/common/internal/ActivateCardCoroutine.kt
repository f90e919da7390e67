/*
 * Drives the card-activation screen from the view model's payment events. While the fragment's
 * view is at least STARTED, a fresh ActivateCardCollector collects paymentEventFlow, and
 * ActivateCardStateCollector turns each event into UI work. Errors and successes show a toast and
 * hide the progress bar, cancellation shows the bar, success also triggers a back press, and a
 * billing-profile event opens a redirect dialog. The branches that do UI work read the fragment's
 * activity or binding, so those events must arrive while the fragment is attached and its view
 * exists.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.contracts.ContractsViewModel
import com.tallerio.contracts.fragments.ActivateEvioCardFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ActivateCardCoroutine(
    private val fragment: ActivateEvioCardFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val state = Lifecycle.State.STARTED
        // repeatOnLifecycle runs the block each time the view reaches STARTED and cancels it when
        // the view drops below that state, so collection restarts with a new collector after each
        // stop and start; the call returns only once the view lifecycle is destroyed.
        viewLifecycleOwner.repeatOnLifecycle(state) {
            ActivateCardCollector(fragment).collect()
        }
    }

    class ActivateCardCollector(
        private val fragment: ActivateEvioCardFragment
    ) {
        suspend fun collect() {
            fragment.viewModel.paymentEventFlow.collect(ActivateCardStateCollector(fragment))
        }

        class ActivateCardStateCollector(
            private val fragment: ActivateEvioCardFragment
        ) : FlowCollector<Any> {
            /**
             * Events are typed as Any and matched in order; a value that matches no branch is
             * ignored.
             */
            override suspend fun emit(value: Any) {
                val paymentResult = value
                if (paymentResult is ContractsViewModel.PaymentResult.ShowError) {
                    Analytics.showToast(
                        fragment.requireActivity(),
                        (value as ContractsViewModel.PaymentResult.ShowError).message
                    )
                    // 8 is View.GONE, which hides the progress bar once the error toast has been
                    // shown.
                    fragment.binding.progressBar.setVisibility(8)
                } else if (paymentResult == ContractsViewModel.PaymentResult.Cancelled) {
                    // 0 is View.VISIBLE.
                    fragment.binding.progressBar.setVisibility(0)
                } else if (paymentResult is ContractsViewModel.PaymentResult.Success) {
                    Analytics.showToast(
                        fragment.requireActivity(),
                        (value as ContractsViewModel.PaymentResult.Success).message
                    )
                    fragment.binding.progressBar.setVisibility(8)
                    // The activity is read as nullable here, unlike the requireActivity calls in
                    // the other branches, which throw when the fragment is detached. Exceptions
                    // from onBackPressed() are reported, so this emit does not rethrow them.
                    val activity = fragment.activity
                    if (activity != null) {
                        try {
                            activity.onBackPressedDispatcher.onBackPressed()
                        } catch (th: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(th)
                        }
                    }
                } else if (paymentResult is ContractsViewModel.PaymentResult.OpenBillingProfile) {
                    val fragmentActivity = fragment.requireActivity()
                    // The event's redirect, code and amount go to the dialog; the progress bar is
                    // left as it is in this branch.
                    Analytics.showRedirectDialog(
                        fragmentActivity,
                        (value as ContractsViewModel.PaymentResult.OpenBillingProfile).redirect,
                        (value as ContractsViewModel.PaymentResult.OpenBillingProfile).code,
                        (value as ContractsViewModel.PaymentResult.OpenBillingProfile).amount
                    )
                } else if (paymentResult is ContractsViewModel.PaymentResult.OpenPaymentMethod) {
                    fragment.requireActivity()
                }
            }
        }
    }
}
