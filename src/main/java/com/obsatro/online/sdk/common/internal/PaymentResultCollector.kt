/*
 * Turns each EvsResult from the payment flow into a WalletViewModel.ProfileResult on
 * withdrawChannel. Error becomes ShowError, Loading becomes Idle and Success becomes Completed,
 * while SessionExpired emits nothing and starts a logout instead.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PaymentResultCollector(private val model: WalletViewModel) : FlowCollector<EvsResult<*>> {
    override suspend fun emit(value: EvsResult<*>) {
        when (value) {
            is EvsResult.Error -> {
                val context = model.context
                val locale = model.dataBse.currentLocale()
                // The error message is used as a string key looked up for the stored locale. If
                // that lookup yields an empty string, the generic_errorMessage key is looked up
                // instead.
                model.withdrawChannel.emit(WalletViewModel.ProfileResult.ShowError(
                    message = BundleUtils.getLocalizedString(context, value.message, locale).ifEmpty { BundleUtils.getLocalizedString(context, "generic_errorMessage", locale) },
                ))
            }
            EvsResult.Loading -> model.withdrawChannel.emit(WalletViewModel.ProfileResult.Idle)
            is EvsResult.Success -> model.withdrawChannel.emit(WalletViewModel.ProfileResult.Completed)
            // Without a context no logout runs; otherwise logout is launched in GlobalScope on the
            // background context.
            EvsResult.SessionExpired -> model.context?.let { context ->
                GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
            }
        }
    }
}
