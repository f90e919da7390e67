/*
 * Ties flow collection to the view lifecycle. unlockCableCoroutine runs observeStatusCoroutine
 * each time the fragment's view reaches STARTED. UnlockCableCoroutine does the same for
 * ChargerSummaryFragment, collecting the view model's state into UnlockCableStateCollector. That
 * collector toasts error and success messages and toggles the progress bar.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.chargingsession.chargingsummary.ChargingSummaryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

suspend fun ActualStatusFragment.unlockCableCoroutine() {
    // repeatOnLifecycle cancels the block when the view drops below STARTED and restarts it on the
    // next start. It suspends until the lifecycle is destroyed, so the caller stays suspended for
    // the life of the view.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeStatusCoroutine()
    }
}

class UnlockCableCoroutine(
    private val fragment: ChargerSummaryFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * viewLifecycleOwner is read when this is invoked, so invoke it only while the fragment has a
     * view.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val state = Lifecycle.State.STARTED
        viewLifecycleOwner.repeatOnLifecycle(state) {
            UnlockCableCollector(fragment).collect()
        }
    }

    class UnlockCableCollector(
        private val fragment: ChargerSummaryFragment
    ) {
        suspend fun collect() {
            fragment.viewModel.state.collect(UnlockCableStateCollector(fragment))
        }

        class UnlockCableStateCollector(
            private val fragment: ChargerSummaryFragment
        ) : FlowCollector<ChargingSummaryViewModel.MessageState> {
            override suspend fun emit(value: ChargingSummaryViewModel.MessageState) {
                if (value is ChargingSummaryViewModel.MessageState.ShowError) {
                    Analytics.showToast(
                        fragment.requireActivity(),
                        (value as ChargingSummaryViewModel.MessageState.ShowError).message
                    )
                    // 8 and 0 are View.GONE and View.VISIBLE: the bar is hidden on error and
                    // success and shown for Empty.
                    fragment.binding!!.progressBar.setVisibility(8)
                } else if (value == ChargingSummaryViewModel.MessageState.Empty) {
                    fragment.binding!!.progressBar.setVisibility(0)
                } else if (value is ChargingSummaryViewModel.MessageState.Success) {
                    fragment.binding!!.progressBar.setVisibility(8)
                    Analytics.showToast(
                        fragment.requireActivity(),
                        (value as ChargingSummaryViewModel.MessageState.Success).message
                    )
                }
            }
        }
    }
}
