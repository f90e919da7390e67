/*
 * Handles a fragment result by storing the bundle's "plugItem" as the fragment's plug and
 * rebinding its views.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import com.tallerio.api.model.Plug

class PlugItemResultListener(private val fragment: PlugSelectionFragment) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // A missing key leaves the fragment unchanged; a non-Plug value fails the cast.
        bundle.getSerializable("plugItem")?.let {
            fragment.plug = it as Plug
            fragment.bindPlugInfo()
        }
    }
}
