/*
 * Shows the selected Ev's text as the car name on the details screen, then has the screen set up
 * its seek bar.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev

class EvItemListener2(private val screen: ChargerPointDetailsFragment) : FleetEvListener {

    override fun onItemSelected(item: Any) {
        val ev = item as Ev
        screen.binding.apply {
            nameCarTv.text = item.toString()
        }
        screen.setupSeekBar()
    }
}
