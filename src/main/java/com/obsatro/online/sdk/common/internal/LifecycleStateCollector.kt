/*
 * Reacts to a fragment's view-model navigation events while its view is at least STARTED. The
 * class is itself a suspending function of a CoroutineScope, so it can be handed over as a
 * coroutine body, and invoke just calls collect. Each time the view lifecycle reaches STARTED,
 * repeatOnLifecycle starts a fresh ViewModelStateCollector, and it cancels that collector when the
 * lifecycle falls below STARTED. The collector feeds every stateFlow value to PaymentStateHandler,
 * which updates the progress bar and may navigate back.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LifecycleStateCollector(private val fragment: OptionsMenuCardFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ViewModelStateCollector(fragment).collect()
        }
    }

    private class ViewModelStateCollector(private val fragment: OptionsMenuCardFragment) {
        suspend fun collect() {
            fragment.viewModel.stateFlow.collect(PaymentStateHandler(fragment))
        }

        private class PaymentStateHandler(private val fragment: OptionsMenuCardFragment) : FlowCollector<PaymentMethodViewModel.NavigationEvent> {
            override suspend fun emit(value: PaymentMethodViewModel.NavigationEvent) {
                // Each branch dereferences binding with !!, so binding must be non-null whenever
                // an event is handled.
                when (value) {
                    is PaymentMethodViewModel.NavigationEvent.ShowError -> {
                        Analytics.showToast(fragment.requireActivity(), value.message)
                        fragment.binding!!.progressBar.visibility = View.GONE
                    }

                    // Finish shows the progress bar, while ShowError and Dismiss hide it.
                    PaymentMethodViewModel.NavigationEvent.Finish -> fragment.binding!!.progressBar.visibility = View.VISIBLE
                    is PaymentMethodViewModel.NavigationEvent.Dismiss -> {
                        fragment.binding!!.progressBar.visibility = View.GONE
                        // A detached fragment has no activity, so nothing is dispatched. Any
                        // exception from onBackPressed() is recorded rather than ending collection.
                        fragment.activity?.let { activity ->
                            try {
                                activity.onBackPressedDispatcher?.onBackPressed()
                            } catch (exception: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(exception)
                            }
                        }
                    }

                }
            }
        }
    }
}
