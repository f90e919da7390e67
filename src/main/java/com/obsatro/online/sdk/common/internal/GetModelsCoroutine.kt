/*
 * Loads the model list for one brand and turns each result into a state sent on the view model's
 * brandModelsChannel. invokeSuspend builds a ChargerListCall from the repository and the brand and
 * runs its upstream flow on the IO dispatcher. It then collects on the caller's context with
 * ModelsResultCollector. The collector maps Error, Loading and Success to ModelsState values.
 * SessionExpired sends no state and starts a logout instead.
 */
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
        ChargerListCall(viewModel.repository, brand).asFlow<List<String>>()
            .flowOn(Dispatchers.IO)
            .collect(ModelsResultCollector(viewModel, brand))
    }

    class ModelsResultCollector(
        private val viewModel: EvsViewModel,
        private val brand: String
    ): FlowCollector<EvsResult<List<String>>> {

        override suspend fun emit(value: EvsResult<List<String>>) {
            when (value) {
                is EvsResult.Error -> {
                    val context = viewModel.context
                    val language = viewModel.dataBse.translations()
                    // When the error key has no translation and yields an empty string, the text
                    // for "generic_errorMessage" is shown instead.
                    val localizedMsg =
                        BundleUtils.getTranslation(context, value.message, language)
                            .ifEmpty { BundleUtils.getTranslation(context, "generic_errorMessage", language) }
                    viewModel.brandModelsChannel.send(EvsViewModel.ModelsState.ShowError(localizedMsg))
                }

                EvsResult.Loading-> {
                    viewModel.brandModelsChannel.send(EvsViewModel.ModelsState.Loading)
                }

                is EvsResult.Success -> {
                    viewModel.brandModelsChannel.send(EvsViewModel.ModelsState.Success(brand, value.data))

                }

                EvsResult.SessionExpired -> {
                    // Does nothing when the view model has no context. The logout runs in
                    // GlobalScope on IO, so cancelling this collection does not cancel it.
                    viewModel.context?.let { context ->
                        GlobalScope.launch(Dispatchers.IO) {
                            LogoutListener(context, context).onUpdate()
                        }
                    }
                }
            }
        }
    }
}
