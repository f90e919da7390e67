package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.statistic.StatisticViewModel

suspend fun InsightsFragment.getInsights() {
    // Collection runs only while the view is at least STARTED and restarts on each return; this
    // suspends until the view lifecycle is destroyed.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiStateFlow.collect { uiState ->
            when (uiState) {
                StatisticViewModel.UiState.Idle -> {
                    binding!!.swipeRefresh.isRefreshing = true
                }

                StatisticViewModel.UiState.Loading -> {
                    binding!!.progressBar.visibility = View.GONE
                    updateNoInternetState(false)
                    binding!!.swipeRefresh.isRefreshing = false
                }

                is StatisticViewModel.UiState.ShowError -> {
                    ToastUtils.showToast(requireActivity(), uiState.message)
                    // The flag is reset later through the main-thread executor, not inline.
                    MainThreadExecutor.postDelayed { loadInsights = false }
                    binding!!.progressBar.visibility = View.GONE
                    binding!!.swipeRefresh.isRefreshing = false
                }
            }
        }
    }
}
