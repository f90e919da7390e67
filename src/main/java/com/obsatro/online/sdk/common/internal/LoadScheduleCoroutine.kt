package com.obsatro.online.sdk.common.internal

import com.tallerio.map.MapViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The full details page's side of a charge asked for later: once the service answers
 * (ChargerSessionScheduleLambda), its message shows.
 */
class LoadScheduleCoroutine(private val fragment: ChargerPointDetailsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val state = fragment.mapViewModel.statusFlow.first { it != MapViewModel.StatusState.IdleState }) {
            is MapViewModel.StatusState.ErrorState -> Analytics.showToast(fragment.requireActivity(), state.message)
            is MapViewModel.StatusState.MessageSuccess -> Analytics.showToast(fragment.requireActivity(), state.message)
            else -> {}
        }
    }
}
