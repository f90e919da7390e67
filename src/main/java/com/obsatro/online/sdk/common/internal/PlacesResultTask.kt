package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Place

/**
 * Shows the loaded places on the "my chargers" screen, posted to the main thread.
 */
class PlacesResultTask(private val fragment: MyChargersFragment, private val places: List<Place>) : Runnable {
    override fun run() {
        fragment.showPlaces(places)
    }
}
