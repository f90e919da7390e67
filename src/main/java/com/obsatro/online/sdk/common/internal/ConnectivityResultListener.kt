/*
 * Takes a connectivity result for a history fragment and, while the fragment is attached, posts
 * work to the UI thread that shows either the list or a no-connection empty state. The callback
 * only checks and casts; the nested runnable does all view changes.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.gocharge.R

class ConnectivityResultListener(private val fragment: HistoryFragment) :
    EvCallback {

    override fun onResult(value: Any?) {
        // A detached fragment gets no UI work posted.
        if (!fragment.isAdded) return
        // A null or non-Boolean result throws here; true means connected.
        value as Boolean
        if (fragment.activity != null) {
            fragment.requireActivity().runOnUiThread(EmptyStateUpdater(fragment, value))
        }
    }

    /** Shows the no-connection empty state or the list, depending on the connectivity result. */
    class EmptyStateUpdater(
        private val fragment: HistoryFragment,
        private val value: Any?
    ) : Runnable {
        override fun run() {
            val fragment = this.fragment
            val noConnection = !(value as Boolean)

            // Throws if the binding was cleared before this runnable ran.
            val binding = fragment.binding!!

            binding.emptyViewI.root.visibility = if (noConnection) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = if (noConnection) View.GONE else View.VISIBLE

            if (noConnection) {
                val context = fragment.context

                val imageView = binding.emptyViewI.imageView
                val titleView = binding.emptyViewI.titleTv
                val messageView = binding.emptyViewI.subTitleTv

                imageView?.setImageDrawable(
                    context?.let { androidx.core.content.ContextCompat.getDrawable(it, R.drawable.ic_image_wifi) }
                )
                titleView?.setTranslatedText("general_noInternetConnection")
                messageView?.setTranslatedText("general_noInternetConnectionMessage")
                messageView?.visibility = View.VISIBLE

                // Tapping the empty view starts a refresh through StatisticsRefreshListener.
                binding.emptyViewI.root.setOnClickListener {
                    StatisticsRefreshListener(fragment, 0).onRefresh()
                }
            }
        }
    }
}
