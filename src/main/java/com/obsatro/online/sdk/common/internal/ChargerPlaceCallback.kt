package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import androidx.core.os.bundleOf
import com.tallerio.api.model.Place
import com.tallerio.gocharge.R

/**
 * The "my chargers" screen's answer to a place handed back by its cards: the card's more icon
 * hands the place, whose options sheet opens (PlaceDetailsFragment); an option hands back the place
 * with the option's view: edit opens the place in the place form, add a charger opens the charger form
 * for a new charger in that place.
 */
class ChargerPlaceCallback(private val fragment: MyChargersFragment) : EvCallback {
    override fun onResult(value: Any?) {
        if (value is Place) {
            fragment.requireActivity().navigate(PlaceDetailsFragment().also { it.callback = this; it.arguments = bundleOf("var1" to value) })
            return
        }
        val (place, option) = value as? Pair<*, *> ?: return
        if (place !is Place) return
        val form = if (option == R.id.addChargerTv) ChargerFormFragment().apply { arguments = bundleOf("var1" to place.id) }
        else AddPlaceInfraFragment().apply {
            arguments = Bundle().apply {
                putBoolean(AddPlaceInfraFragment.BUNDLE_IS_ADD, false)
                putSerializable(AddPlaceInfraFragment.BUNDLE_NEW_PLACE, place)
            }
        }
        // The charger form takes the list's place, which loads again when the form goes back.
        fragment.requireActivity().supportFragmentManager
            .beginFragmentTransaction(form, fragment, if (form is ChargerFormFragment) 0 else 1, AddPlaceInfraFragment.REQUEST_ADD_PLACE)
    }
}
