/*
 * Receives a directions result and writes the direction text both to the TextView and into the
 * charger's description; the travel time is not used.
 */
package com.obsatro.online.sdk.common.internal

import android.widget.TextView
import com.tallerio.api.model.Charger

class ChargerTextCallback(private val textView: TextView, private val charger: Charger) :
    LocationUtilsKt.DirectionsCallback {

    override fun onResult(direction: String?, travelTimeInMinutes: Double?) {
        textView.text = direction
        charger.description = direction
    }
}
