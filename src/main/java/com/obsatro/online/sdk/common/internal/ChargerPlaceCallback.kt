package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import com.tallerio.api.model.Place

/**
 * The "my chargers" screen's answer to a place handed back by its cards: the place opens in the
 * place form for editing.
 */
class ChargerPlaceCallback(private val fragment: MyChargersFragment) : EvCallback {
    override fun onResult(value: Any?) {
        val place = value as? Place ?: return
        val form = AddPlaceInfraFragment()
        form.arguments = Bundle().apply {
            putBoolean(AddPlaceInfraFragment.BUNDLE_IS_ADD, false)
            putSerializable(AddPlaceInfraFragment.BUNDLE_NEW_PLACE, place)
        }
        fragment.requireActivity().supportFragmentManager
            .beginFragmentTransaction(form, fragment, 1, AddPlaceInfraFragment.REQUEST_ADD_PLACE)
    }
}
