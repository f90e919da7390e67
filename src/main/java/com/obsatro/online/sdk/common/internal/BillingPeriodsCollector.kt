/*
 * Handles each EvsResult emitted by the billing-periods flow and turns it into WalletViewModel
 * updates: errors become a translated ShowError, Loading becomes Idle, Success stores the periods
 * and announces them, and SessionExpired starts a logout.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.BillingProfile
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
        // Every value is cast to EvsResult whatever T is, so collecting a flow of any other type
        // throws ClassCastException.
        when (val result = value as EvsResult<*>) {
            is EvsResult.Error -> {
                val context = model.context
                val language = model.dataBse.translationDao()
                // If the translation of result.message comes back as "", the text for the
                // generic_errorMessage key is shown instead.
                val errorMessage = when (val message = BundleUtils.getTranslation(context, result.message, language)) {
                    "" -> BundleUtils.getTranslation(context, "generic_errorMessage", language)
                    else -> message
                }
                model.referenceChannel.emit(WalletViewModel.PeriodsResult.ShowError(errorMessage))
            }
            EvsResult.Loading -> model.referenceChannel.emit(WalletViewModel.PeriodsResult.Idle)
            is EvsResult.Success<*> -> {
                val periodsState = model.billingPeriodsFlow
                // The list is written into billingPeriodsFlow before Success is emitted, so the
                // flow already holds it when that event is sent.
                periodsState.value = result.data as List<BillingProfile.BillingPeriod>?
                val periods = result.data as List<Nothing>
                model.referenceChannel.emit(WalletViewModel.PeriodsResult.Success(periods))
            }
            EvsResult.SessionExpired -> {
                val context = model.context
                if (context != null) {
                    // SessionExpired is handled only when a context exists. The handler runs in
                    // GlobalScope, not tied to the model's lifetime.
                    GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                }
            }
        }
    }
}
