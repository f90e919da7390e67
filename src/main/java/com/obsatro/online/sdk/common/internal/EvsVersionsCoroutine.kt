package com.obsatro.online.sdk.common.internal

import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal suspend fun EvsViewModel.getVersions(brand: String, model: String) {

    // flowOn moves only the upstream resource work to IO; the collector still runs in the caller's
    // context.
    VersionsResource(repository, brand, model).asFlow().flowOn(Dispatchers.IO)
        .collect(VersionResultCollector(this))
}

private class VersionResultCollector(private val viewModel: EvsViewModel) : FlowCollector<EvsResult> {
    override suspend fun emit(value: EvsResult) {
        when (value) {
            is EvsResult.Error -> {
                val keyValueStore = viewModel.database.keyValueStore()
                val errorMessage: String = BundleUtils.getString(viewModel.context, value.message, keyValueStore)
                // An empty lookup falls back to the generic_errorMessage entry.
                val finalErrorMessage = if (errorMessage.isEmpty()) {
                    BundleUtils.getString(viewModel.context, "generic_errorMessage", keyValueStore)
                } else {
                    errorMessage
                }
                // send suspends until the channel accepts the state.
                viewModel.messageChannel.send(EvsViewModel.VersionListState.ShowError(finalErrorMessage))
            }

            EvsResult.Empty -> viewModel.messageChannel.send(EvsViewModel.VersionListState.Empty)

            is EvsResult.Success -> viewModel.messageChannel.send(EvsViewModel.VersionListState.Success(value.versions))

            // With a null context, the result is dropped and no logout runs.
            EvsResult.Unauthorized -> {
                // Runs the logout work on the IO dispatcher, outside the view model's lifetime.
                viewModel.context?.let { context ->
                    GlobalScope.launch(Dispatchers.IO, block = LogoutListener(context, context))
                }
            }
        }
    }
}
