/*
 * Reflects wallet message states in a WalletTopUpMbwayFragment while its view is at least STARTED.
 * MbWayRequestCoroutine repeats on the view lifecycle, and each time it starts
 * WalletStateObserver. The observer keeps only MessageState values from the view model's
 * deleteCardFlow and hands them to WalletStateCollector. The collector drives the progress bar. It
 * shows a toast for an error and, for a success that carries a message, a dialog with a
 * "general_ok" button.
 */
package com.obsatro.online.sdk.common.internal

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

class MbWayRequestCoroutine(private val fragment: WalletTopUpMbwayFragment) {
    suspend fun invokeSuspend() {
        val lifecycle = fragment.viewLifecycleOwner
        // repeatOnLifecycle cancels the inner collection when the view drops below STARTED and
        // starts it again on return, so the views are never touched while the fragment is stopped.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            WalletStateObserver(fragment).invokeSuspend()
        }
    }

    class WalletStateObserver(private val fragment: WalletTopUpMbwayFragment) {
        suspend fun invokeSuspend() {
            fragment.viewModel.deleteCardFlow.filterIsInstance<WalletViewModel.MessageState>().collect(
                WalletStateCollector(fragment)
            )
        }

        class WalletStateCollector(
            private val fragment: WalletTopUpMbwayFragment,
        ): FlowCollector<WalletViewModel.MessageState> {
            override suspend fun emit(value: WalletViewModel.MessageState) {
                when (value) {
                    is WalletViewModel.MessageState.ShowError -> {
                        Analytics.showToast(fragment.requireActivity(), value.message)
                        fragment.binding.progressBar.isVisible = false
                    }
                    // Idle shows the progress bar as the busy state, while error and success both
                    // hide it.
                    WalletViewModel.MessageState.Idle -> {
                        fragment.binding.progressBar.isVisible = true
                    }
                    is WalletViewModel.MessageState.Success -> {
                        fragment.binding.progressBar.isVisible = false
                        // A success with a null message only hides the progress bar and shows no
                        // dialog.
                        value.message?.let { message ->
                            Analytics.showTwoButtonDialog(
                                fragment.context,
                                null,
                                message,
                                null,
                                null,
                                null,
                                "general_ok",
                                DialogClickListener(fragment, 2),
                                false,
                            )
                        }

                    }
                }
            }
        }
    }
}
