package com.obsatro.online.sdk.common.internal

import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.flow.FlowCollector

class PaymentResultCollector(private val model: WalletViewModel) : FlowCollector<EvsResult> {
    override suspend fun emit(value: EvsResult) {
        when (value) {
            is EvsResult.Error -> {
                val context = model.context
                val locale = model.database.currentLocale()
                model.withdrawChannel.send(WalletViewModel.ProfileResult.Failure(
                    message = BundleUtils.localizedString(context, value.message, locale).ifEmpty { BundleUtils.localizedString(context, "generic_errorMessage", locale) },
                ))
            }
            // Loading maps to Idle.
            EvsResult.Loading -> model.withdrawChannel.send(WalletViewModel.ProfileResult.Idle)
            is EvsResult.Success -> model.withdrawChannel.send(WalletViewModel.ProfileResult.Completed)
            // Without a context no logout runs; otherwise logout is launched in AppScope on the
            // background context.
            EvsResult.Unauthorized -> model.context?.let { context ->
                MessageBuilder.launch(LogoutListener(context, context), null, AppScope, CoroutineBuilders.backgroundContext, 2)
            }
        }
    }
}
