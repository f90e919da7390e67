/*
 * Receives EV list results from the flow that GetAllEvsJob builds. A success is saved to
 * preferences and an expired session starts a logout, while errors and loading states cause no
 * action.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AllEvsCollector(private val model: EvsViewModel) :
    FlowCollector<EvsResult<List<Ev>>> {

    override suspend fun emit(value: EvsResult<List<Ev>>) {

        when (val result = value) {

            is EvsResult.Error -> {

            }

            EvsResult.Loading -> {

            }

            is EvsResult.Success -> {
                // The success payload is written to preferences as the user's EVs.
                PreferenceUtils.saveMyEvs(
                    model.myPreference,
                    result.data
                )
            }

            EvsResult.SessionExpired -> {
                // With no context, no logout starts. The GlobalScope launch on Dispatchers.IO is
                // not tied to this collector, so it keeps running if the flow is cancelled.
                model.context?.let { context ->
                    GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                }
            }
        }
    }
}
