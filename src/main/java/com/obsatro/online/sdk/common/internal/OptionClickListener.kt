package com.obsatro.online.sdk.common.internal

import android.view.View

/**
 * The clicks of a charger's options sheet (ChargerOptionsFragment), by code: 2 the cancel button
 * and 3 the dimmed screen around the sheet close it.
 */
class OptionClickListener(private val fragment: ChargerOptionsFragment, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (code) {
            2, 3 -> fragment.parentFragmentManager.popBackStack()
        }
    }
}
