package com.obsatro.online.sdk.common.internal

import android.view.View

/**
 * The long click on the right menu's chargers' info icon. What it opens is not in this tree, so
 * it leaves the click to the icon's plain click.
 */
class RightMenuLongClickListener(private val fragment: RightMenuFragment) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean = false
}
