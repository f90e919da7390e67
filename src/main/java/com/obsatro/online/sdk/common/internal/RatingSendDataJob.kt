/*
 * Runs RatingSendDataCollector only while the fragment's view lifecycle is at least STARTED.
 * repeatOnLifecycle cancels the collection on stop, restarts it on the next start, and returns
 * once the view is destroyed.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class RatingSendDataJob(
    private val ratingFragment: RatingFragment
) {
    suspend fun invokeSuspend () {

        ratingFragment.viewLifecycleOwner.repeatOnLifecycle(
            state = Lifecycle.State.STARTED,
            block = {
                RatingSendDataCollector(
                    ratingFragment = ratingFragment
                ).invokeSuspend()
            }
        )

    }
}
