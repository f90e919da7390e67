/*
 * Moves the fleet pager to the card of a fleet passed back through a callback.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Fleet

class FleetSelectionListener(private val owner: OtherEvsFragment) : EvCallback {
    override fun onResult(value: Any?) {
        val fleet = value as Fleet
        // The tapped fleet's card becomes the current page.
        val index = owner.fleetPagerAdapter?.fleets?.indexOf(fleet) ?: -1
        if (index >= 0) owner.binding?.viewItemPager?.currentItem = index
    }
}
