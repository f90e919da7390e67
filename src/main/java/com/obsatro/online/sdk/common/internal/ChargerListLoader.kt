package com.obsatro.online.sdk.common.internal

import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import kotlinx.coroutines.coroutineScope

/**
 * Loads the user's favourite chargers (GetFavouritesCoroutine) as FavouritesFragment starts it.
 */
class ChargerListLoader(private val model: ChargerChooserViewModel) {

    suspend operator fun invoke() = coroutineScope { GetFavouritesCoroutine(model).invoke(this) }
}
