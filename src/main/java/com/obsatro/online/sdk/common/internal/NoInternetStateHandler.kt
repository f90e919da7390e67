/*
 * Callback that, on a false result, switches OtherEvsFragment's empty view to the no-internet
 * state with a wifi icon and a translated title and subtitle.
 */
package com.obsatro.online.sdk.common.internal

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class NoInternetStateHandler(private val owner: OtherEvsFragment) : EvCallback {

    override fun onResult(value: Any?) {
        // Ignores results that arrive after the fragment is detached, when its binding can no
        // longer be used.
        if (!owner.isAdded) return

        // Once a context exists, value must be a Boolean: true leaves the view unchanged, while
        // null or any other type throws on the cast.
        if (owner.context != null && !(value as Boolean)) {
            val context = owner.requireContext()

            val imageView: ImageView? = owner.binding!!.emptyIcon
            val emptyTitle = owner.binding!!.emptyTitle as MyTextView?
            val emptySubtitle = owner.binding!!.emptySubtitle as MyTextView?

            if (imageView != null) {
                val icon: Drawable? = if (context != null) {
                    androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_image_wifi)
                } else {
                    null
                }
                imageView.setImageDrawable(icon)
            }

            emptyTitle?.translate("general_noInternetConnection")
            emptySubtitle?.translate("general_noInternetConnectionMessage")
            emptySubtitle?.visibility = View.VISIBLE

            // Showing the container last reveals the icon and the texts set above together.
            owner.binding!!.contentEmptyViewOtherEvsLl.visibility = View.VISIBLE
        }
    }

}
