package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.BillingProfile
import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

suspend fun WalletViewModel.updateBillingProfile(newProfile: BillingProfile) {
        // The request runs on the IO dispatcher; results reach this collector in emission order.
        UpdateBillingProfileResource(repository, newProfile).asFlow().flowOn(Dispatchers.IO).collect { result ->
        when (result) {
            is EvsResult.Failure -> {
                // This error code becomes InvalidNif so the NIF field can be flagged; every other
                // failure takes the translated generic path.
                if (result.message == "billingProfile_nif_invalid") {
                    billingChannel.send(
                        WalletViewModel.NifResult.InvalidNif(localize("billingProfile_nif_invalid"))
                    )
                } else {
                    val currentContext = context
                    val translations = translationRepository.translations()
                    val localizedMessage = translate(currentContext, result.message, translations)

                    // Fallback: caso a mensagem não tenha tradução
                    billingChannel.send(
                        WalletViewModel.NifResult.Failure(
                            errorMessage = if (localizedMessage.isEmpty()) {
                                // An empty translation falls back to the generic error message, so
                                // the failure is never sent with blank text.
                                translate(currentContext, "generic_errorMessage", translations)
                            } else {
                                localizedMessage
                            }
                        )
                    )
                }
            }
            EvsResult.Loading -> {
            // Loading resets the channel state to Idle.
            billingChannel.send(WalletViewModel.NifResult.Idle)
        }
            is EvsResult.Success -> {
            (billingProfileFlow as MutableValue<BillingProfile>).update(result.value)
            billingChannel.send(WalletViewModel.NifResult.Completed)
        }
            EvsResult.Empty -> {
            // Empty forces a logout, skipped when context is null; GlobalScope lets it run on
            // after this collection ends.
            context?.let {
                GlobalScope.launch(Dispatchers.IO) {
                    ForceLogoutUseCase(context = it).invoke()
                }
            }
        }
        }
    }
}
