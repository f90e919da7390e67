package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.fragment.app.Fragment

/**
 * The shrinker's merged click class of a screen, the action by index: 27 is the OK of the page
 * that the splash shows a blocked user (LandingPageStopFragment).
 */
class OnClickAction(private val fragment: Fragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            // A blocked account can't use the app: OK closes it.
            27 -> fragment.requireActivity().finishAffinity()
        }
    }
}
