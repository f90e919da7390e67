/*
 * Forwards pager taps to MapListFragment.handleChargerSelection, passing true for favourite clicks
 * and false for plain charger clicks.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger

class ChargerSelectionListener(private val owner: MapListFragment) : ChargerPagerAdapter.ChargerActionListener {
    override fun onFavouriteClick(charger: Charger) {
        owner.handleChargerSelection(charger, true)
    }

    override fun onChargerClick(charger: Charger) {
        owner.handleChargerSelection(charger, false)
    }
}
