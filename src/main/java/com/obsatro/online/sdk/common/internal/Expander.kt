package com.obsatro.online.sdk.common.internal

import android.view.View

/** Opens or closes a screen's section under its title; the arrow points down while it is open. */
object Expander {
    @JvmStatic
    fun toggle(section: View, arrow: View) {
        val open = section.visibility != View.VISIBLE
        section.visibility = if (open) View.VISIBLE else View.GONE
        arrow.rotation = if (open) 90f else 0f
    }
}
