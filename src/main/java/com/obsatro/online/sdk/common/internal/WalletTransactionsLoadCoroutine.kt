package com.obsatro.online.sdk.common.internal

import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Suspends until the transactions flow completes. Each result is sent on profileChannel as a
 * TransferResult.
 */
internal suspend fun WalletViewModel.loadTransactions() {
    // flowOn moves only the upstream work to IO. The when block runs in the caller's context.
    TransactionsFlow(repository).flow().flowOn(Dispatchers.IO).collect {
        when (it) {
            is EvsResult.Loading -> profileChannel.emit(WalletViewModel.TransferResult.Idle)
            is EvsResult.Success -> {
                secondaryWalletFlow.value = it.data
                // The wallet is stored before Completed is sent, so receivers read the new
                // data.
                profileChannel.emit(WalletViewModel.TransferResult.Completed)
            }

            is EvsResult.Error -> {
                val language = dataBse.currentLocale()
                val message = BundleUtils.getLocalizedString(context, it.message, language)
                // An empty translated message falls back to the generic error text in the same
                // language.
                profileChannel.emit(
                    WalletViewModel.TransferResult.ShowError(
                        message.ifEmpty { BundleUtils.getLocalizedString(context, "generic_errorMessage", language) }
                    )
                )
            }

            is EvsResult.SessionExpired -> context?.let { ctx ->
                GlobalScope.launch(Dispatchers.IO) { LogoutListener(ctx, ctx).onUpdate() }
            }
        }
    }
}
