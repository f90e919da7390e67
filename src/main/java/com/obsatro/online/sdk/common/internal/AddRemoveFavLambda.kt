/*
 * Passes each favouriteFlow value to FavouriteActionCollector, suspending while it collects.
 */
package com.obsatro.online.sdk.common.internal

internal suspend fun ChargerDetailFragment.addRemoveFav() {
    mapViewModel.favouriteFlow.collect(FavouriteActionCollector(this))
}
