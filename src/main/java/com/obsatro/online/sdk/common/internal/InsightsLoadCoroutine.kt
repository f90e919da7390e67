/*
 * Collects the statistic view model's UI states only while the insights view is at least STARTED.
 * repeatOnLifecycle cancels the collection when the view stops and starts it again on start, so
 * states are never applied to a stopped view. Each state sets the refresh spinner, and ShowError
 * also shows a toast and passes on whether any network is active.
 */
package com.obsatro.online.sdk.common.internal

import android.net.ConnectivityManager
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.statistic.StatisticViewModel

suspend fun InsightsFragment.getInsights() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        statisticViewModel.uiStateFlow.collect { uiState ->
            when (uiState) {
                StatisticViewModel.UiState.Idle -> {
                    // Idle is shown as a refresh in progress.
                    binding!!.swipeRefresh.isRefreshing = true
                }

                StatisticViewModel.UiState.Loading -> {
                    binding!!.progressBar.visibility = View.GONE
                    // A successful load clears the no-internet state.
                    InsightsFragment.updateNoInternetState(this@getInsights, false)
                    binding!!.swipeRefresh.isRefreshing = false
                }

                is StatisticViewModel.UiState.ShowError -> {
                    Analytics.showToast(requireActivity(), uiState.message)
                    binding!!.progressBar.visibility = View.GONE
                    // Without a network the no-internet state shows, as in the history.
                    FragmentBooleanListener(this@getInsights).onResult(
                        context?.getSystemService(ConnectivityManager::class.java)?.activeNetwork != null
                    )
                    binding!!.swipeRefresh.isRefreshing = false
                }
            }
        }
    }
}
