package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * Runs one EV update request and turns each result into a state sent on the model's result
 * channel.
 */
internal class UpdateEvAction(
    private val model: EvsViewModel,
    private val ev: Ev
    ) {

    suspend operator fun invoke() {
        // The request flow runs on the IO dispatcher. Collection, and so every send to
        // resultChannel, stays on the caller's context.
        SendEvRequest(model.repository,ev).asFlow().flowOn(Dispatchers.IO).collect(UpdateEvResultCollector(model,ev))
    }

    private class UpdateEvResultCollector(
        val model: EvsViewModel,
        val ev: Ev

    ) : FlowCollector<EvsResult> {
        override suspend fun emit(value: EvsResult) {
            // Results other than these four kinds are ignored.
            when (value) {

                is EvsResult.Error -> {
                    val context = model.context
                    val language = model.database.currentLanguage()
                    val evMessage = BundleUtils.translate(
                        context,
                        value.message,
                        language
                    )

                    // An empty translation falls back to the generic error text, so ShowError
                    // never carries a blank message.
                    model.resultChannel.send(
                        EvsViewModel.EvSelectionState.ShowError(
                            evMessage.ifEmpty {
                                BundleUtils.translate(
                                    context,
                                    "generic_errorMessage",
                                    language
                                )
                            }
                        )
                    )
                }

                EvsResult.Empty -> {
                    model.resultChannel.send(EvsViewModel.EvSelectionState.Empty)
                }

                is EvsResult.Success -> {
                    // The model is refreshed before Success is sent.
                    model.refresh()

                    model.resultChannel.send(EvsViewModel.EvSelectionState.Success(ev))
                }

                EvsResult.Logout -> {
                    // Logout is skipped when the model has no context.
                    model.context?.let {
                        CoroutineHelpers.launchTask(LogoutListener(it, it), null, GlobalScope, Dispatchers.IO, 2)
                    }
                }

                else -> {}

            }

        }
    }
}
