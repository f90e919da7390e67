package com.obsatro.online.sdk.common.internal

import androidx.core.os.bundleOf
import com.tallerio.api.model.Ev

/**
 * The EV form opened to change an EV's model (from the EV list's card menu): the form of
 * AddEvFragment on the given EV, which saves its changes.
 */
class CarModelFragment : AddEvFragment() {
    companion object {
        const val MODE_EDIT_FROM_MORE = 1

        fun newInstance(ev: Ev?, fleetId: String?, fromStart: Boolean, evId: String?, mode: Int): CarModelFragment =
            CarModelFragment().apply {
                arguments = bundleOf("var1" to ev, "var2" to fleetId, "var3" to fromStart, "var4" to evId, "var5" to mode)
            }
    }

    override fun toString(): String = "CarModelFragment"
}
