/*
 * Keeps the session status screen's progress, refresh and content views in step with the view
 * model's sessionsFlow while the fragment's view is at least started. The outer class ties
 * collection to the view lifecycle, the nested collector subscribes to the flow, and the emitter
 * maps each result onto the fragment's binding.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import kotlinx.coroutines.flow.FlowCollector

class ActiveSessionCollectorCoroutine(private val fragment: ActualStatusFragment) {
    suspend fun run() {
        // Suspends until the view lifecycle is destroyed; collection is cancelled when the view
        // drops below STARTED and a fresh collector starts each time it returns.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { SessionStatusCollectorCoroutine(fragment).run() }
    }

    class SessionStatusCollectorCoroutine(private val fragment: ActualStatusFragment) {
        suspend fun run() {
            fragment.viewModel.sessionsFlow.also { flow -> flow.collect(SessionStatusEmitter(fragment)) }
        }

        class SessionStatusEmitter(private val fragment: ActualStatusFragment) :
            FlowCollector<RealSessionsStatusViewModel.SessionsResult> {

            override suspend fun emit(value: RealSessionsStatusViewModel.SessionsResult) {
                // The error message goes to Analytics.showToast, and content, refresh and progress
                // are all hidden; requireActivity throws if the fragment is detached.
                if(value is RealSessionsStatusViewModel.SessionsResult.ShowError){
                    val msg = value.message
                    Analytics.showToast(fragment.requireActivity(), msg)
                    (fragment.binding!!.contentLl as NestedScrollView).visibility = View.GONE
                    fragment.binding!!.swipeRefreshLayout.isRefreshing = false
                    fragment.binding!!.progressI.visibility = View.GONE
                }
                else if(value == RealSessionsStatusViewModel.SessionsResult.Loading){
                    fragment.binding!!.progressI.visibility = View.VISIBLE
                    fragment.binding!!.swipeRefreshLayout.isRefreshing = true
                }
                else if(value is RealSessionsStatusViewModel.SessionsResult.Success){
                    fragment.binding!!.progressI.visibility = View.GONE
                    fragment.binding!!.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }
}
