package com.obsatro.online.sdk.common.internal

import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel

class PaymentMethodCollector<T>(
    val model: PaymentMethodViewModel
) : to1<T> {
    override suspend fun c(value: T) {
        // Every value must be an EvsResult, or this cast throws ClassCastException.
        val result = value as EvsResult<*>
        when (result) {
            is EvsResult.Error<*> -> {
                val ctx = model.context
                val key = result.messageKey
                val locale = model.database2.getLocale()
                // An empty translation for the error key falls back to the generic error message.
                val localized = ctx.localize(key, locale).let { it.ifEmpty { ctx.localize("generic_errorMessage", locale) } }
                model.eventChannel.b(PaymentMethodViewModel.PaymentEvent.ShowError(localized))
            }
            EvsResult.Loading -> {
                model.eventChannel.b(PaymentMethodViewModel.PaymentEvent.Done)
            }
            is EvsResult.Success<*> -> {
                (model.cards as uk3<Any?>).k(result.data)
                // The cards are stored before Idle is posted.
                model.eventChannel.b(PaymentMethodViewModel.PaymentEvent.Idle)
            }
            EvsResult.Unauthorized -> {
                // Unauthorized is ignored when the model has no context.
                model.context?.let { FragmentViewModelExtras.s(LogoutListener(it, it), null, wz1.a, o61.b, 2) }
            }
            else -> {}
        }
    }
}
