/*
 * Loads all EVs by turning the view model's repository into a flow through ListCheckedAdapter and
 * collecting it with AllEvsCollector; invokeSuspend returns once that flow completes.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class GetAllEvsJob (
    val viewModel: EvsViewModel
) {
    suspend fun invokeSuspend() {
        ListCheckedAdapter(
            container = viewModel.repository!!
        ).asFlow<List<Ev>>()
            .flowOn(Dispatchers.IO)
            .collect(collector = AllEvsCollector(model = viewModel))
    }
}
