/*
 * Collects the fragment view model's refreshState flow and hands every emitted state to a
 * ResultCollector bound to the same fragment.
 */
package com.obsatro.online.sdk.common.internal

class ActionCollector(private val fragment: LeaveGroupOtherEvsFragment) {
    suspend fun collect() {
        val viewModel: LeaveGroupOtherEvsFragment = this.fragment
        val viewModel2 = viewModel.viewModel
        viewModel2.refreshState.collect(ResultCollector(fragment))
    }
}
