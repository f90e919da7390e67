package com.obsatro.online.sdk.common.internal

import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class GetModelsCoroutine(
    private val viewModel: EvsViewModel,
    private val brand: String
){
    suspend fun invokeSuspend() {
        // flowOn moves only the call upstream onto IO. Collection and the channel sends run in the
        // caller's context.
        ChargerListCall(viewModel.repository, brand).asFlow()
            .flowOn(Dispatchers.IO)
            .collect(ModelsResultCollector(viewModel, brand))
    }

    class ModelsResultCollector(
        private val viewModel: EvsViewModel,
        private val brand: String
    ): FlowCollector<EvsResult> {

        override suspend fun emit(value: EvsResult) {
            when (value) {
                is EvsResult.Error -> {
                    val context = viewModel.context
                    val language = viewModel.settings.language
                    // If the server message localizes to an empty string, the generic error text
                    // is used instead.
                    val localizedMsg =
                        localizeMessage(context, value.message, language)
                            .ifEmpty { localizeMessage(context, "generic_errorMessage", language) }
                    viewModel.actionChannel.send(EvsViewModel.BrandModelsState.ShowError(localizedMsg))
                }

                // Loading is reported to the channel as the Empty state.
                EvsResult.Loading-> {
                    viewModel.actionChannel.send(EvsViewModel.BrandModelsState.Empty)
                }

                is EvsResult.Success -> {
                    viewModel.actionChannel.send(EvsViewModel.BrandModelsState.Success(brand, value.data))

                }

                EvsResult.Unknown -> {
                    // When the context is null, nothing is launched. The launch itself does not
                    // suspend this collector.
                    viewModel.context?.let { context ->
                        GlobalScope.launch(Dispatchers.IO) {
                            UnknownResultCoroutine(context, context).invokeSuspend()
                        }
                    }
                }
            }
        }
    }
}
