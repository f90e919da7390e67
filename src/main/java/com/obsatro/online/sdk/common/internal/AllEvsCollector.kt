package com.obsatro.online.sdk.common.internal

import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

class AllEvsCollector(private val model: EvsViewModel) :
    FlowCollector<EvsResult> {

    override suspend fun emit(value: EvsResult) {

        when (val result = value) {

            is EvsResult.Error -> {

            }

            EvsResult.Loading -> {

            }

            is EvsResult.Success<*> -> {
                // The success payload is written to preferences as a list; any other payload type
                // fails the cast.
                UserResolver.updateItems(
                    model.preferences,
                    result.data as List<*>
                )
            }

            // Logout happens only if the view model still has a context.
            EvsResult.Unauthorized -> {
                model.context?.let { context ->
                    performLogout(
                        LogoutListener(context = context, activity = context),
                        scope = wz1.a,
                        dispatcher = Dispatchers.IO
                    )
                }
            }
        }
    }
}
