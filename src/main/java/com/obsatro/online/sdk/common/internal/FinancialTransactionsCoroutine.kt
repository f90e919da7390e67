package com.obsatro.online.sdk.common.internal

import com.tallerio.wallet.WalletViewModel
import com.tallerio.wallet.WalletViewModel.TopUpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class FinancialTransactionsCoroutine(
    private val viewModel: WalletViewModel
) {

    suspend fun run() {
        // flowOn moves only the upstream source to IO; emit below runs in the caller's context.
        BillingPeriodsSource(viewModel.repository)
            .transactions()
            .flowOn(Dispatchers.IO)
            .collect(FinancialTransactionsCollector(viewModel))
    }

    class FinancialTransactionsCollector(
        private val viewModel: WalletViewModel
    ) : FlowCollector<EvsResult> {
        override suspend fun emit(value: EvsResult) {
            when (value) {
                EvsResult.Idle -> {
                    viewModel.refundChannel.send(TopUpResult.Idle)
                }

                is EvsResult.Failure -> {
                    val context = viewModel.context
                    val translations = viewModel.database.current()
                    // An empty resolved message falls back to the generic error text.
                    val failureMessage =
                        ViewBindings2.resolve(context, value.message, translations)
                            .takeIf { it.isNotEmpty() }
                            ?: ViewBindings2.resolve(context, "generic_errorMessage", translations)

                    viewModel.refundChannel.send(TopUpResult.Failure(failureMessage))
                }

                is EvsResult.Completed<*> -> {
                    (viewModel.getTransactionsFlow() as MutableFleetState<Any?>)
                        .update(value.value)
                    viewModel.refundChannel.send(TopUpResult.Completed)
                }

                EvsResult.Navigate -> {
                    val context = viewModel.context
                    if (context != null) {
                        // Logout runs in GlobalScope on IO, so it is not cancelled with this
                        // collection; it is skipped when the context is null.
                        GlobalScope.launch(Dispatchers.IO) { context.logout() }
                    }
                }

                else -> {}
            }
        }
    }
}
