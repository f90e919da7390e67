/*
 * Handles a Boolean connectivity result for an ActualStatusFragment. False turns the fragment's
 * empty view into a no-internet screen with a wifi icon and translated title and message, and
 * makes a tap on it reload the charger. True shows errorMessage as a toast. Nothing happens once
 * the fragment is no longer added.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.ImageView
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class NoInternetResultListener(
    private val fragment: ActualStatusFragment,
    private val errorMessage: String
) : EvCallback {

    override fun onResult(result: Any?) {

        // Returns early when the fragment is detached, because requireActivity throws when the
        // fragment has no activity.
        if (!fragment.isAdded)
            return

        // result must be a non-null Boolean, since the cast throws for null or any other type.
        if (!(result as Boolean)) {

            fragment.context?.let {

                val imageView: ImageView? = fragment.binding.emptyViewI.imageIcon
                val titleView: MyTextView? = fragment.binding.emptyViewI.titleText
                val textView: MyTextView? = fragment.binding.emptyViewI.messageText

                imageView?.setImageDrawable(
                    ContextCompatHelper.getDrawable(
                        it,
                        R.drawable.ic_image_wifi
                    )
                )
                titleView?.setTranslatedText("general_noInternetConnection")
                textView?.setTranslatedText("general_noInternetConnectionMessage")
                textView?.visibility = View.VISIBLE
            }

            fragment.binding.emptyViewI.rootView.visibility = View.VISIBLE
            fragment.binding.emptyViewI.rootView.setOnClickListener {
                // Taps while a load is running are ignored, so repeated taps do not start
                // overlapping getCharger(true) calls.
                if (fragment.viewModel.isLoading) {
                    return@setOnClickListener
                }

                fragment.viewModel.getCharger(true)
            }

            return
        }

        fragment.requireActivity()?.let { activity ->
            DialogUtils.showToast(activity, errorMessage)
        }
    }
}
