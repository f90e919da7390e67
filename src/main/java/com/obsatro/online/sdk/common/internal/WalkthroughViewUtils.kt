package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.view.View
import android.widget.ImageView

/**
 * View helpers of the walkthrough: an image or background from a resource, and its end (the
 * walkthrough is kept as shown, and its screen closes).
 */
object WalkthroughViewUtils {
    @JvmStatic
    fun setImageRes(view: ImageView, res: Int) = view.setImageResource(res)

    @JvmStatic
    fun setBackgroundRes(view: View, res: Int) = view.setBackgroundResource(res)

    @JvmStatic
    fun finishWalkthrough(activity: Activity?) {
        if (activity == null) return
        MyPreference(activity).setShowingWalkThrough()
        activity.finish()
    }
}
