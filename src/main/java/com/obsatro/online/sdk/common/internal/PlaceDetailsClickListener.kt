package com.obsatro.online.sdk.common.internal

import android.view.View

/**
 * The clicks of a charging place's options sheet (PlaceDetailsFragment), by code: 0 its edit option
 * and 1 its add-a-charger button close the sheet and hand the place with the option's view id to
 * the sheet's callback (ChargerPlaceCallback opens the place form or the charger form); 2 a tap
 * beside the sheet closes it.
 */
class PlaceDetailsClickListener(private val fragment: PlaceDetailsFragment, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.parentFragmentManager.popBackStack()
        if (code != 2) fragment.callback?.onResult(fragment.place to view.id)
    }
}
