/*
 * Only the start does anything: the wrapped view becomes visible then and stays so, since end and
 * repeat leave its visibility untouched.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import android.view.animation.Animation

/**
 * Shows the menu's content as its slide-in animation starts.
 */
class SlideAnimationListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
