/*
 * Routes the adapter's charger callbacks to the held fragment: selecting a charger opens the
 * detail screen in the fragment's activity, while both the favourite and details callbacks call
 * ChargersListFragment.toggleFavourite, differing only in the boolean passed (true, then false).
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger

/**
 * Listener forwarding charger interactions to the hosting [ChargersListFragment].
 */
class ChargersListClickListener(
        @JvmField val fragment: ChargersListFragment,
) : MapChargerListAdapter.ChargerClickListener {

    override fun onChargerSelected(item: Charger) {
        // Opens the charger detail screen.
        ChargerDetailFragment.LAUNCHER.launch(fragment.requireActivity(), item)
    }

    override fun onFavouriteToggled(charger: Charger) {
        ChargersListFragment.toggleFavourite(fragment, charger, true)
    }

    override fun onChargerDetailsClicked(charger: Charger) {
        ChargersListFragment.toggleFavourite(fragment, charger, false)
    }
}
