package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The clicks of a fleet's options sheet: 0 opens the fleet's form (EditFleetFragment, in the
 * sheet's place; its card shows the saved name), 1 deletes the fleet (its outcome in
 * observeFleetState), 2 cancel and 3 a tap beside the sheet close it.
 */
class FleetDetailsClickListener(private val fragment: FleetDetailsFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.activity ?: return
        when (action) {
            0 -> {
                val fleet = fragment.fleet ?: return
                activity.supportFragmentManager.popBackStack()
                activity.navigate(EditFleetFragment().apply {
                    arguments = bundleOf("var1" to fleet)
                    pendingCallback = fragment.listener
                })
            }
            1 -> {
                val fleetId = fragment.fleet?.id ?: return
                fragment.lifecycleScope.launch { fragment.observeFleetState() }
                fragment.viewModel.deleteFleet(fleetId)
            }
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
