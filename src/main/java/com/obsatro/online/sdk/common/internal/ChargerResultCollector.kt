/*
 * Reacts to charger-loading results by updating the detail screen's progress bar and login bottom
 * sheet. An error shows a toast, hides the spinner and backs out of the screen. Idle shows the
 * spinner and hides the sheet. Success stores the loaded charger on the fragment and binds it.
 * Every branch writes to fragment.binding, and the error branch calls requireActivity, which
 * throws when the fragment is not attached.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tallerio.map.MapViewModel
import kotlinx.coroutines.flow.FlowCollector

class ChargerLoadLambda(private val fragment: ChargerPointDetailsFragment) : FlowCollector<MapViewModel.ChargerResult> {

    override suspend fun emit(value: MapViewModel.ChargerResult) {
        when (value) {
            is MapViewModel.ChargerResult.ErrorState -> {
                Analytics.showToast(fragment.requireActivity(), value.message)
                fragment.binding.progressBar.visibility = View.GONE
                // A failure while navigating back is recorded in Crashlytics instead of
                // propagating, so emit returns normally and the flow's collection is not ended by
                // it.
                try {
                    fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }

            MapViewModel.ChargerResult.IdleState -> {
                fragment.binding.progressBar.visibility = View.VISIBLE
                fragment.binding.bottomSheetLogin.visibility = View.GONE
            }

            is MapViewModel.ChargerResult.ChargerSuccess -> {
                fragment.binding.progressBar.visibility = View.GONE
                fragment.binding.bottomSheetLogin.visibility = View.VISIBLE
                // The charger is assigned before bindCharger is called, so anything bindCharger
                // reads from fragment.charger sees the new value.
                fragment.charger = value.charger
                fragment.bindCharger()
            }
        }
    }
}
