/*
 * Animation listener that removes a given view from its FrameLayout once the animation ends; the
 * start and repeat callbacks do nothing.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout

class ViewRemovalListener(
    private val layout: FrameLayout,
    private val view: View
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Removal waits for the end callback so the view stays visible while it animates.
        layout.removeView(view)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
