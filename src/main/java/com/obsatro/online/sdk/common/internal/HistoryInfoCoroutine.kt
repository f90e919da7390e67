/*
 * Drives the history screen from the statistic view model's history flow. execute suspends inside
 * repeatOnLifecycle, so collection runs only while the fragment's view is at least STARTED, is
 * cancelled when the view drops below that state, and restarts when it returns. Each emitted
 * ResultState goes to HistoryStateCollector, which updates the fragment's binding, adapter and
 * pageInfo directly. Every branch dereferences binding with !!, so binding must be non-null
 * whenever a state arrives.
 */
package com.obsatro.online.sdk.common.internal

import android.net.ConnectivityManager
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.statistic.StatisticViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class HistoryInfoCoroutine(val fragment: HistoryFragment) {
    suspend fun execute() {

        // Suspends until the view lifecycle is destroyed, so nothing after this call in the caller
        // runs before then.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            HistoryStateCollectCoroutine(fragment).execute()

        }
    }

    class HistoryStateCollectCoroutine(private val fragment: HistoryFragment) {
        suspend fun execute() {
            // A fresh collector is built for each STARTED period; it holds no state itself, since
            // everything lives on the fragment.
            fragment.statisticViewModel.historyFlow.collect(HistoryStateCollector(fragment))
        }

        internal class HistoryStateCollector(private val fragment: HistoryFragment) :
            FlowCollector<StatisticViewModel.ResultState> {
            override suspend fun emit(result: StatisticViewModel.ResultState) {
                when (result) {
                    is StatisticViewModel.ResultState.ShowError -> {
                        Analytics.showToast(fragment.requireActivity(), result.message)
                        fragment.binding!!.progressBar.setVisibility(View.GONE)
                        fragment.binding!!.recyclerView.setEnabled(true)
                        // The connectivity check is posted rather than run inline; the listener
                        // gets true only when a context is attached and an active network exists,
                        // otherwise false.
                        MainThreadPoster.MainThreadPosterInstance.post {
                            ConnectivityResultListener(fragment).onResult(fragment.context
                                ?.getSystemService(ConnectivityManager::class.java)?.activeNetwork != null)
                        }
                        fragment.binding!!.swipeRefresh.setRefreshing(false)
                    }

                    StatisticViewModel.ResultState.Empty -> {
                        fragment.binding!!.progressBar.setVisibility(View.GONE)
                        // Unlike the other branches, this one leaves the swipe refresh indicator
                        // running.
                        fragment.binding!!.swipeRefresh.setRefreshing(true)
                    }

                    is StatisticViewModel.ResultState.Success -> {
                        fragment.binding!!.progressBar.setVisibility(View.GONE)
                        val history = result.responseBody
                        val pageInfo = result.pageInfo
                        fragment.binding!!.recyclerView.setEnabled(true)
                        // A null body skips every list and footer update, including storing
                        // pageInfo; only the progress, enable and refresh changes apply.
                        if (history != null) {
                            fragment.pageInfo = pageInfo
                            if (history.isEmpty()) {
                                fragment.binding!!.recyclerView.setVisibility(View.GONE)
                                fragment.binding!!.downloadIv.setVisibility(View.GONE)
                                fragment.showEmptyHistory(true)
                            } else {
                                fragment.binding!!.recyclerView.setVisibility(View.VISIBLE)
                                fragment.binding!!.downloadIv.setVisibility(View.VISIBLE)
                                fragment.showEmptyHistory(false)
                                // When pageInfo.numberofpages is 1 the adapter is cleared first,
                                // so the new items replace the list; any other value appends, e.g.
                                // 20 shown plus 20 new gives 40.
                                if (fragment.pageInfo?.numberofpages == 1) {
                                    fragment.adapter?.clear()
                                }

                                fragment.adapter?.history?.addAll(history)
                                fragment.adapter?.notifyDataSetChanged()
                            } // Fill bottom info section
                            val totalOfEntries = fragment.pageInfo?.totalofentries
                            // The footer is shown only for a positive total and is never hidden
                            // here; e.g. a total of 45 is shown next to the adapter's size after
                            // appending, say 40.
                            if (totalOfEntries != null && totalOfEntries > 0) {
                                fragment.binding!!.totalItemsTv
                                    .setValue(totalOfEntries)
                                fragment.adapter?.let { adapter ->
                                    fragment.binding!!.actualItemsTv
                                        .setValue(adapter.history.size)
                                }
                                fragment.binding!!.bottomInfoLl.setVisibility(View.VISIBLE)
                                fragment.binding!!.contentBottomCl.setVisibility(View.VISIBLE)
                            }
                        }

                        fragment.binding!!.swipeRefresh.setRefreshing(false)
                    }
                }
            }

        }
    }
}
