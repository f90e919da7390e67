package com.obsatro.online.sdk.common.internal

import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class GetPlafondMovementsContinuation(val viewModel: EvsViewModel, val evId: String) {

    suspend fun run() {
        // Upstream work runs on IO while the collector keeps the caller's dispatcher.
        FlowFactory(viewModel.connectivity, evId).asFlow().flowOn(Dispatchers.IO)
            .collect(PlafondResultCollector(viewModel))
    }

    class PlafondResultCollector(private val viewModel: EvsViewModel) :
        FlowCollector<EvsResult<List<PlafondMovement?>?>?> {
        override suspend fun emit(data: EvsResult<List<PlafondMovement?>?>?) {
            when (data) {
                EvsResult.Empty -> {
                    viewModel.errorChannel.send(EvsViewModel.PlafondHistoryState.Empty)
                }

                is EvsResult.Error -> {
                    val context = viewModel.context
                    val translations = viewModel.database.getTranslations()
                    // An empty translation falls back to the generic error message, so the error
                    // state never carries an empty text.
                    val s = context.getTranslation(data.message, translations)
                    val message = if (s.isEmpty()) {
                        context.getTranslation("generic_errorMessage", translations)
                    } else {
                        s
                    }
                    viewModel.errorChannel.send(EvsViewModel.PlafondHistoryState.ShowError(message))
                }

                is EvsResult.Success -> {
                    // Refreshes first, then sends the movements.
                    viewModel.refresh()
                    viewModel.errorChannel.send(EvsViewModel.PlafondHistoryState.Success(data.data))
                }

                // Runs in GlobalScope, so the handler is not cancelled with this collection; a
                // null context skips it.
                EvsResult.NoAccess -> viewModel.context?.apply {
                    GlobalScope.launch(Dispatchers.IO) {
                        NoAccessHandler(this@apply, this@apply).run()
                    }
                }

                // Null emissions are ignored.
                null -> {}
            }
        }

    }
}
