package com.obsatro.online.sdk.common.internal

import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class BillingPeriodsCollector<T>(val model: WalletViewModel) : FlowCollector<T>
{
    override suspend fun emit(
        value: T
    ) {
        // Every emitted value must be an EvsResult, or this cast throws.
        when (val result = value as EvsResult<*>) {
            is EvsResult.Error -> {
                val context = model.context
                val language = model.languageProvider.currentLanguage()
                // An empty translation falls back to the generic error message.
                val errorMessage = when (val message = AppUtils.getTranslatedString(context, result.messageKey, language)) {
                    "" -> AppUtils.getTranslatedString(context, "generic_errorMessage", language)
                    else -> message
                }
                model.referenceChannel.send(WalletViewModel.PeriodsResult.Failure(errorMessage))
            }
            EvsResult.Loading -> model.referenceChannel.send(WalletViewModel.PeriodsResult.Idle)
            is EvsResult.Success<*> -> {
                // State is updated before Success is sent, so receivers already see the new
                // periods.
                val periodsState = model.periodsState()
                periodsState.update(result.data)
                (model.periodsState() as MutableFleetState).publish(result.data)
                val periods = result.data as List<Nothing>
                model.referenceChannel.send(WalletViewModel.PeriodsResult.Success(periods))
            }
            EvsResult.Unauthorized -> {
                val context = model.context
                if (context != null) {
                    // Unauthorized is handled only when a context exists. The handler runs in
                    // GlobalScope, not tied to the model's lifetime.
                    GlobalScope.launch(Dispatchers.IO, block = UnauthorizedHandler(context, context))
                }
            }
        }
    }
}
