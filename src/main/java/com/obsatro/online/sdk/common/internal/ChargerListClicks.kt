package com.obsatro.online.sdk.common.internal

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.tallerio.api.model.Charger
import com.tallerio.gocharge.R

/**
 * Clicks of the "my chargers" charger list (ChargerListAdapter), handled by the activity that
 * shows it: a row, its "add plug" line and its more icon open the charger's options sheet
 * (ChargerOptionsFragment) over the screen, with the charger ("var1") and the place it belongs to
 * ("var2"), as ClickHandler's kind 0 does for the same adapter.
 */
fun FragmentActivity.onClickChargerEdit(charger: Charger, placeId: String?) {
    val fragment = ChargerOptionsFragment()
    fragment.arguments = bundleOf("var1" to charger, "var2" to placeId)
    supportFragmentManager.beginTransaction()
        .add(R.id.nav_host_fragment, fragment, fragment.toString())
        .addToBackStack(null)
        .commit()
}
