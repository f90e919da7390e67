package com.obsatro.online.sdk.common.internal

import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

/**
 * Suspends until the transactions flow completes. Each result is sent on profileChannel as a
 * TransactionsState.
 */
internal suspend fun WalletViewModel.loadTransactions() {
    // flowOn moves only the upstream work to IO. The when block runs in the caller's context.
    TransactionsFlow(repository).flow().flowOn(Dispatchers.IO).collect {
        when (it) {
            is EvsResult.Empty -> profileChannel.send(WalletViewModel.TransactionsState.Idle)
            is EvsResult.Success -> {
                (secondaryWalletFlow as MutableFleetState).update(it.value)
                // The fleet state is updated before Completed is sent, so receivers read the new
                // data.
                profileChannel.send(WalletViewModel.TransactionsState.Completed)
            }

            is EvsResult.Error -> {
                val language = userPreferences.getLanguage()
                val message = translate(context, it.message, language)
                // An empty translated message falls back to the generic error text in the same
                // language.
                profileChannel.send(
                    WalletViewModel.TransactionsState.Failure(
                        message.ifEmpty { translate(context, "generic_errorMessage", language) }
                    )
                )
            }

            is EvsResult.Logout -> context?.let { ctx ->
                runLogout(LogoutSession(ctx, ctx), callback = LogoutCallback, dispatcher = Dispatchers.IO)
            }
        }
    }
}
