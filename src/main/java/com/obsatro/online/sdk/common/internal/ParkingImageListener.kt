/*
 * Puts the image of a loaded parking into the charger form's parkingImage view, or clears the view
 * when no parking comes back. Load failures are ignored.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.objects.GenericDictionary
import com.tallerio.objects.Parking

class ParkingImageListener(private val fragment: ChargerFormFragment) : DictionaryListener {

    override fun onLoaded(obj: GenericDictionary?) {
        val parking = obj?.`object` as Parking?
        if (parking == null) {
            // Resource id 0 sets no drawable, so an earlier parking's picture does not stay.
            fragment.binding!!.parkingImage.setImageResource(0)
        } else {
            fragment.binding!!.parkingImage.setImageDrawable(
                ContextCompatHelper.Drawables.getDrawable(
                    fragment.requireContext(),
                    parking.res2
                )
            )
        }
    }

    override fun onFailed() {
    }
}
