/*
 * Runs one favourite change against the view model's charger repository, with the flag choosing
 * between add and remove. The collector handling each result reports errors. On success, an add
 * reloads the favourites and a remove drops the charger from the list.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.ChargerFavourite
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import kotlinx.coroutines.CoroutineScope

internal class AddFavouriteContinuation(
    // true adds the favourite, false removes it
    private val type: Boolean,
    private val viewModel: ChargerChooserViewModel,
    private val chargerObject: ChargerFavourite
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        if(type){
            viewModel.apply {
                // Collection suspends until the repository flow completes. The remove path uses a
                // different collector because it needs the charger to find the entry to drop.
                chargerRepository.addFavourite(chargerObject).collect(
                    AddFavouriteResultCollector(this)
                )
            }
        }
        else{
            viewModel.apply {
                chargerRepository.removeFavourite(chargerObject).collect(
                    FavouriteUpdateCollector(this, chargerObject)
                )
            }
        }
    }
}
