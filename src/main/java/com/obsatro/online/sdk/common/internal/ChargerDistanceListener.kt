/*
 * Shows a formatted distance string in one charger row and stores it on that charger.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger

class ChargerDistanceListener(
    private val binding: MapChargerListAdapter.ChargerViewHolder,
    private val charger: Charger
) : TextChangeListener {
    override fun onResult(string: String, latLng: Double?) {
        binding.distance.text = string
        charger.setDistance(string)
    }
}
