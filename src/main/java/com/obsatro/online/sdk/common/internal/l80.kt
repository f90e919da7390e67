package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment

/**
 * The map's charger-details panel, as far as the map screen calls it: the charger's id (l) and
 * type (m), from the arguments "var1" and "var2", and y to show another charger in place.
 */
class l80 : Fragment() {
    var l: String? = null
    var m: String? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        l = arguments?.getString("var1")
        m = arguments?.getString("var2")
    }

    fun y() {
        arguments = androidx.core.os.bundleOf("var1" to l, "var2" to m)
    }
}
