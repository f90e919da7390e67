/*
 * Loads the versions for one brand and model and turns each result into a state on the view
 * model's version list. getVersions builds a VersionsResource from the view model's repository,
 * runs its flow on the IO dispatcher and hands every result to VersionResultCollector. The
 * collector maps error, loading and success results to matching VersionsState values, with error
 * text looked up through translations. An expired session sends no state and starts logout work
 * instead.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.AddEvResponse
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal suspend fun EvsViewModel.getVersions(brand: String, model: String) {

    // repository!! throws if the view model has no repository; flowOn moves only the upstream work
    // to IO, so emit runs in the caller's coroutine context.
    VersionsResource(repository!!, brand, model).asFlow<List<AddEvResponse>>().flowOn(Dispatchers.IO)
        .collect(VersionResultCollector(this))
}

private class VersionResultCollector(private val viewModel: EvsViewModel) : FlowCollector<EvsResult<List<AddEvResponse>>> {
    override suspend fun emit(value: EvsResult<List<AddEvResponse>>) {
        when (value) {
            is EvsResult.Error -> {
                val keyValueStore = viewModel.dataBse.translations()
                val errorMessage: String = BundleUtils.getTranslation(viewModel.context, value.message, keyValueStore)
                // An empty translation of the message key falls back to the translation of the
                // generic error key.
                val finalErrorMessage = if (errorMessage.isEmpty()) {
                    BundleUtils.getTranslation(viewModel.context, "generic_errorMessage", keyValueStore)
                } else {
                    errorMessage
                }
                viewModel.versionListChannel.send(EvsViewModel.VersionsState.ShowError(finalErrorMessage))
            }

            EvsResult.Loading -> viewModel.versionListChannel.send(EvsViewModel.VersionsState.Loading)

            is EvsResult.Success -> viewModel.versionListChannel.send(EvsViewModel.VersionsState.Success(value.data))

            EvsResult.SessionExpired -> {
                // Runs the logout work on the IO dispatcher, outside the view model's lifetime.
                viewModel.context?.let { context ->
                    GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                }
            }
        }
    }
}
