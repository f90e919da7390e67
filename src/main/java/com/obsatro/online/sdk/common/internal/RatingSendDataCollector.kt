/*
 * Collects the rating view model's reportEventFlow into RatingUiStateCollector, suspending while
 * that flow is active.
 */
package com.obsatro.online.sdk.common.internal

class RatingSendDataCollector (
    private val ratingFragment: RatingFragment
) {

    suspend fun invokeSuspend() {
        ratingFragment.viewModel.reportEventFlow.collect(
            collector = RatingUiStateCollector(
                fragment = ratingFragment
            )
        )
    }

}
