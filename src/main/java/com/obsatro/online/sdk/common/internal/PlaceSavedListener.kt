package com.obsatro.online.sdk.common.internal

import android.app.Activity
import androidx.fragment.app.Fragment
import com.tallerio.api.model.Place

/**
 * AddPlaceInfraFragment's word to the screen that opened it that a place was created or saved:
 * that screen's onActivityResult with its request code and RESULT_OK (MyChargersFragment then
 * reloads its places).
 */
class PlaceSavedListener(private val target: Fragment, private val requestCode: Int) {
    @Suppress("DEPRECATION")
    fun onPlaceUpdated(place: Place) = target.onActivityResult(requestCode, Activity.RESULT_OK, null)
}
