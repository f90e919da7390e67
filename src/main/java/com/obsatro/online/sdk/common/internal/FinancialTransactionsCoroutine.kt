/*
 * Loads billing-period transactions and reports their state to the wallet view model. The flow
 * from BillingPeriodsSource runs upstream on the IO dispatcher, while the collector runs in run's
 * caller context and maps each result: loading emits Idle on refundChannel, an error emits a
 * translated message, success stores the data and emits Completed, and an expired session starts a
 * logout. run suspends until the flow completes.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.MutableLiveData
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
        BillingPeriodsSource(viewModel.repository)
            .transactions()
            .flowOn(Dispatchers.IO)
            .collect(FinancialTransactionsCollector(viewModel))
    }

    class FinancialTransactionsCollector(
        private val viewModel: WalletViewModel
    ) : FlowCollector<EvsResult<*>> {
        override suspend fun emit(value: EvsResult<*>) {
            when (value) {
                EvsResult.Loading -> {
                    viewModel.refundChannel.emit(TopUpResult.Idle)
                }

                is EvsResult.Error -> {
                    val context = viewModel.context
                    val translations = viewModel.dataBse.translationDao()
                    // An empty translation of the error message falls back to the generic error
                    // text.
                    val failureMessage =
                        BundleUtils.getTranslation(context, value.message, translations)
                            .takeIf { it.isNotEmpty() }
                            ?: BundleUtils.getTranslation(context, "generic_errorMessage", translations)

                    viewModel.refundChannel.emit(TopUpResult.ShowError(failureMessage))
                }

                is EvsResult.Success<*> -> {
                    (viewModel.transactionsFlow as MutableLiveData<Any?>)
                        .value = value.data
                    // transactionsFlow is set before Completed is emitted, so observers reacting
                    // to Completed already see the new data; the LiveData setter requires run to
                    // be called on the main thread.
                    viewModel.refundChannel.emit(TopUpResult.Completed)
                }

                EvsResult.SessionExpired -> {
                    val context = viewModel.context
                    // With no context no logout starts and the expired session is only ignored.
                    if (context != null) {
                        GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                    }
                }

                else -> {}
            }
        }
    }
}
