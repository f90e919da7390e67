package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.BillingProfile
import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

suspend fun WalletViewModel.updateBillingProfile(newProfile: BillingProfile) {
        // The request runs on the IO dispatcher; results reach this collector in emission order.
        BillingProfileUpdater(repository, newProfile).asFlow<BillingProfile>().flowOn(Dispatchers.IO).collect { result ->
        when (result) {
            is EvsResult.Error -> {
                // This error code becomes ShowErrorNif so the NIF field can be flagged; every other
                // failure takes the translated generic path.
                if (result.message == "billingProfile_nif_invalid") {
                    billingChannel.emit(
                        WalletViewModel.NifResult.ShowErrorNif(localize("billingProfile_nif_invalid"))
                    )
                } else {
                    val currentContext = context
                    val translations = dataBse.translationDao()
                    val localizedMessage = BundleUtils.getTranslation(currentContext, result.message, translations)

                    // Fallback: caso a mensagem não tenha tradução
                    billingChannel.emit(
                        WalletViewModel.NifResult.ShowError(
                            message = if (localizedMessage.isEmpty()) {
                                // An empty translation falls back to the generic error message, so
                                // the failure is never sent with blank text.
                                BundleUtils.getTranslation(currentContext, "generic_errorMessage", translations)
                            } else {
                                localizedMessage
                            }
                        )
                    )
                }
            }
            EvsResult.Loading -> {
            // Loading resets the channel state to Idle.
            billingChannel.emit(WalletViewModel.NifResult.Idle)
        }
            is EvsResult.Success -> {
            billingProfileFlow.value = result.data
            billingChannel.emit(WalletViewModel.NifResult.Completed)
        }
            EvsResult.SessionExpired -> {
            // SessionExpired forces a logout, skipped when context is null; GlobalScope lets it run on
            // after this collection ends.
            context?.let {
                GlobalScope.launch(Dispatchers.IO) {
                    LogoutListener(it, it).onUpdate()
                }
            }
        }
        }
    }
}
