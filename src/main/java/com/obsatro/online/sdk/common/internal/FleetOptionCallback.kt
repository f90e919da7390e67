package com.obsatro.online.sdk.common.internal

/**
 * The fleet cards' host on the EVs screen: a fleet changed in its details becomes the current
 * page.
 */
class FleetOptionCallback(private val fragment: EvsFleetFragment) {
    fun setCurrentItem(index: Int) {
        fragment.binding.viewItemPager.currentItem = index
    }
}
