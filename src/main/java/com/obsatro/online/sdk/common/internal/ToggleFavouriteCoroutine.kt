package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerFavourite
import com.tallerio.map.MapViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * After the list's heart asks to add or remove a favourite: once the backend answers, the saved
 * favourites take the change and the charger's card shows it.
 */
class ToggleFavouriteCoroutine(private val fragment: MapListFragment, private val charger: Charger) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel: MapViewModel = fragment.mapViewModel
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.favouriteFlow.collect { state ->
                val favourites = viewModel.getFavouritesState()
                when (state) {
                    MapViewModel.ActionResult.LoadingAction ->
                        favourites.add(ChargerFavourite(charger.id, charger.hwId, charger.chargerType))
                    MapViewModel.ActionResult.CompletedAction -> favourites.removeAll { it.hwId == charger.hwId }
                    is MapViewModel.ActionResult.ErrorState -> Analytics.showToast(fragment.requireActivity(), state.message)
                    else -> return@collect
                }
                viewModel.saveFavourites(favourites)
                fragment.refreshHeart(charger, favourites)
                // This toggle is answered: its collector ends, so a later toggle's answer doesn't
                // change this charger again.
                scope.cancel()
            }
        }
    }
}
