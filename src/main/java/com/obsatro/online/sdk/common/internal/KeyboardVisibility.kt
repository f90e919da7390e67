package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * Tells a listener when the soft keyboard opens or closes in an activity, from the height of its
 * visible window.
 */
object KeyboardVisibility {
    fun interface Listener {
        fun onVisibilityChanged(isOpen: Boolean)
    }

    @JvmStatic
    fun setListener(activity: Activity, listener: Listener) {
        val root: View = activity.findViewById<ViewGroup>(android.R.id.content)!!.rootView
        var wasOpen = false
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val visible = Rect()
            root.getWindowVisibleDisplayFrame(visible)
            // The keyboard is taken as open once it covers more than 15% of the screen.
            val isOpen = root.height - visible.bottom > root.height * 0.15
            if (isOpen != wasOpen) {
                wasOpen = isOpen
                listener.onVisibilityChanged(isOpen)
            }
        }
    }
}
