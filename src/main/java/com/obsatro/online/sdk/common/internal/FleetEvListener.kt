package com.obsatro.online.sdk.common.internal

/**
 * Told which item of a list (an EV of a fleet, a place) was tapped.
 */
interface FleetEvListener {
    fun onItemSelected(item: Any)
}
