package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Fleet

class FleetSelectionListener(private val owner: FleetPagerAdapter2) : EvCallback {
    override fun onResult(value: Any?) {
        val fleet = value as Fleet
        // indexOf uses equals. It reports the first matching fleet, or -1 when absent, and that
        // value is passed on unchanged.
        val index = owner.fleets.indexOf(fleet)
        owner.callback.onFleetSelected(index)
    }
}
