/*
 * Callback that reacts to a Boolean result on a ContentFragment. False turns the fragment's empty
 * view into a no-internet screen with a retry click. True shows the stored message as a toast.
 */
package com.obsatro.online.sdk.common.internal

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.tallerio.gocharge.R

class NoInternetCallback(
    private val fragment: ContentFragment,
    private val message: String
) : EvCallback {
    override fun onResult(result: Any?) {
        // Stops early for a detached fragment, because requireContext and requireActivity throw
        // when it is not added.
        if (!fragment.isAdded) return

        // Any non-Boolean result, including null, throws ClassCastException here.
        val isVisible = result as Boolean
        if (!isVisible) {
            val context = fragment.requireContext()
            val imageView = fragment.binding.emptyViewI.imageView
            val titleTv = fragment.binding.emptyViewI.titleTextView
            val infoTv = fragment.binding.emptyViewI.infoTextView

            imageView?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_image_wifi))

            titleTv?.setTextKey("general_noInternetConnection")
            infoTv?.setTextKey("general_noInternetConnectionMessage")
            infoTv?.isVisible = true
            // The root is made visible only after the image and texts are set, so the screen never
            // appears half-filled.
            fragment.binding.emptyViewI.rootView.isVisible = true
            fragment.binding.emptyViewI.rootView.setOnClickListener(
                RetryClickListener(
                    fragment,
                    1
                )
            )
        } else {
            DialogUtils.showToast(fragment.requireActivity(), message)
        }
    }
}
