/*
 * Updates the screen from the fragment view model's withdrawFlow while the fragment's view is at
 * least STARTED. The outer invokeSuspend suspends in repeatOnLifecycle. Each time the view reaches
 * STARTED, that call runs a PaymentStateLaunchContinuation, and it cancels the run when the view
 * drops below STARTED. The continuation collects the flow into a PaymentStateCollector. The
 * collector toggles the progress bar, shows a toast on errors and leaves the screen on completion.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tallerio.wallet.WalletViewModel
import com.tallerio.wallet.WalletViewModel.ProfileResult
import kotlinx.coroutines.flow.FlowCollector

class PaymentSubmitContinuation(
    private val fragment: FragmentEntryPoint
) {
    suspend fun invokeSuspend() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        // Collection restarts on every return to STARTED, so a stopped view receives no updates.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PaymentStateLaunchContinuation(fragment).invokeSuspend()
        }
    }

    internal class PaymentStateLaunchContinuation(
        private val fragment: FragmentEntryPoint
    ) {

        suspend fun invokeSuspend() {
            val paymentState = fragment.viewModel.withdrawFlow
            paymentState.collect(PaymentStateCollector(fragment))
        }

        internal class PaymentStateCollector(
            private val fragment: FragmentEntryPoint
        ) : FlowCollector<Any?> {
            /**
             * Values that are none of the three ProfileResult cases are ignored.
             */
            override suspend fun emit(value: Any?) {
                when (value) {
                    is ProfileResult.ShowError -> {

                        val activity = fragment.requireActivity()
                        val message = value.message
                        Analytics.showToast(activity, message)

                        val binding = fragment.binding!!
                        binding.progressBar.visibility = View.GONE
                    }

                    // Idle shows the progress bar. ShowError and Completed hide it.
                    ProfileResult.Idle -> {
                        val binding = fragment.binding!!
                        binding.progressBar.visibility = View.VISIBLE
                    }

                    ProfileResult.Completed -> {
                        val binding = fragment.binding!!
                        binding.progressBar.visibility = View.GONE

                        val binding1 = fragment.requireActivity()
                        val fm = binding1.supportFragmentManager
                        if (fm != null) {
                            val homeFragment = fm.findFragmentByTag("TopUpFragment")

                            // If a fragment tagged TopUpFragment is present, the top back stack
                            // entry is popped.
                            if (homeFragment != null) fm.popBackStack()
                        }
                        // After that, a back press is dispatched to the activity. This is skipped
                        // when the fragment has no activity, and an exception here is recorded to
                        // Crashlytics instead of ending the collection.
                        val activity = fragment.activity
                        if (activity != null) {
                            try {
                                val backPressedDispatcher = activity.onBackPressedDispatcher
                                if (backPressedDispatcher != null) backPressedDispatcher.onBackPressed()
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }
                }
            }
        }
    }
}
