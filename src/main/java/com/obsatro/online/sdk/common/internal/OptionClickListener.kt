package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.core.os.bundleOf
import com.tallerio.gocharge.R

/**
 * The clicks of a charger's options sheet (ChargerOptionsFragment), by code: 0 its plugs (the
 * first plug's screen, PlugInfoFragment, as a plug of the list opens it), 1 its availability
 * (AvailabilityDialogFragment; a charger without one opens nothing), 2 the cancel button and 3 the
 * dimmed screen around the sheet close it.
 */
class OptionClickListener(private val fragment: ChargerOptionsFragment, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val charger = fragment.charger
        val manager = fragment.parentFragmentManager
        when (code) {
            0 -> charger?.plugs?.firstOrNull()?.let { plug ->
                plug.id = charger.id
                plug.accessType = charger.accessType
                plug.createdUser = charger.createdUser
                manager.popBackStack()
                val plugScreen = PlugInfoFragment()
                plugScreen.arguments = bundleOf("plugItem" to plug, "var1" to charger.availability)
                manager.beginTransaction()
                    .add(R.id.nav_host_fragment, plugScreen, plugScreen.toString())
                    .addToBackStack(null)
                    .commit()
            }
            1 -> charger?.availability?.let { availability ->
                manager.popBackStack()
                val dialog = AvailabilityDialogFragment()
                dialog.arguments = bundleOf("var1" to availability)
                dialog.show(manager, "AvailabilityDialogFragment")
            }
            2, 3 -> manager.popBackStack()
        }
    }
}
