package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev

/**
 * The EV details' changes to the list (an EV removed or edited) written back into the EVs screen:
 * its list, the current fleet page and the empty state.
 */
class EvDetailCallback(private val fragment: EvsFleetFragment) : EvCallback {
    override fun onResult(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val evs = (value as? List<Ev>)?.toMutableList() ?: return
        fragment.fleetPagerAdapter?.getFleet(fragment.selectedIndex)?.evs = evs
        fragment.onPageSelected(fragment.selectedIndex)
    }
}
