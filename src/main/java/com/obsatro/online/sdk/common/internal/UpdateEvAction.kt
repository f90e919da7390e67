/*
 * Sends an EV update and turns each result the request flow emits into a state on the EvsViewModel
 * selection channel. invoke runs the request upstream on Dispatchers.IO through flowOn while
 * collecting in the caller's context, so the collector's refresh and channel sends happen there.
 * Errors are shown translated, success refreshes the model before reporting the updated ev, and an
 * expired session starts a logout.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import com.tallerio.api.model.responses.GenericSuccessResponse

internal class UpdateEvAction(
    private val model: EvsViewModel,
    private val ev: Ev
    ) {

    suspend operator fun invoke() {
        // repository must be non-null, or this throws before any request is made.
        SendEvRequest(model.repository!!,ev).asFlow<GenericSuccessResponse>().flowOn(Dispatchers.IO).collect(UpdateEvResultCollector(model,ev))
    }

    private class UpdateEvResultCollector(
        val model: EvsViewModel,
        val ev: Ev

    ) : FlowCollector<EvsResult<GenericSuccessResponse>> {
        override suspend fun emit(value: EvsResult<GenericSuccessResponse>) {
            when (value) {

                is EvsResult.Error -> {
                    val context = model.context
                    val language = model.dataBse.translations()
                    val evMessage = BundleUtils.getTranslation(
                        context,
                        value.message,
                        language
                    )

                    // An empty translation falls back to the generic error message.
                    model.evSelectionChannel.send(
                        EvsViewModel.EvSelectionState.ShowError(
                            evMessage.ifEmpty {
                                BundleUtils.getTranslation(
                                    context,
                                    "generic_errorMessage",
                                    language
                                )
                            }
                        )
                    )
                }

                EvsResult.Loading -> {
                    model.evSelectionChannel.send(EvsViewModel.EvSelectionState.Loading)
                }

                is EvsResult.Success -> {
                    // The refresh runs before the Success state is sent.
                    EvsViewModel.refresh(model)

                    model.evSelectionChannel.send(EvsViewModel.EvSelectionState.Success(ev))
                }

                EvsResult.SessionExpired -> {
                    model.context?.let {
                        // Launched in GlobalScope, so the logout outlives this collector and the
                        // caller's scope; it is skipped if the model has no context.
                        GlobalScope.launch(Dispatchers.IO) { LogoutListener(it, it).onUpdate() }
                    }
                }

                else -> {}

            }

        }
    }
}
