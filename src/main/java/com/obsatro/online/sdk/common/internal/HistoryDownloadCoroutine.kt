/*
 * Exports charging history as semicolon-separated text to a document the user chose. download
 * collects the statistic view model's history flow each time the fragment's view reaches STARTED.
 * On every result the collector hides the progress bar and stops the refresh indicator. On error
 * it also shows a toast and posts a forthcoming-feature alert. On success with a body it builds a
 * localized header and one line per history entry, then writes the text as UTF-8 to the given uri
 * through the content resolver.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.statistic.StatisticViewModel.ResultState
import kotlinx.coroutines.flow.FlowCollector
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

class HistoryDownloadCoroutine(private val fragment: HistoryFragment, private val uri: Uri?) {

    /**
     * Suspends until the view lifecycle is destroyed. Leaving STARTED cancels the export
     * collection, and returning to STARTED restarts it.
     */
    suspend fun download() =
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            HistoryExportCoroutine(fragment, uri).export()
        }

    class HistoryExportCoroutine(private val fragment: HistoryFragment, private val uri: Uri?) {

        suspend fun export() {
            fragment.statisticViewModel.historyFlow.collect(HistoryExportCollector(fragment, uri))
        }

        class HistoryExportCollector(private val fragment: HistoryFragment, private val uri: Uri?) :
            FlowCollector<ResultState> {

            override suspend fun emit(value: ResultState) {
                when (value) {
                    is ResultState.ShowError -> {
                        Analytics.showToast(fragment.requireActivity(), value.message)
                        fragment.binding!!.progressBar.visibility = View.GONE
                        fragment.binding!!.swipeRefresh.isRefreshing = false
                        // The context is read only when the posted block runs, so no alert is
                        // shown if the fragment is detached by then.
                        MainThreadPoster.MainThreadPosterInstance.post {
                            fragment.context?.showForthcomingFeatureAlert()
                        }
                    }

                    is ResultState.Empty -> {
                        fragment.binding!!.progressBar.visibility = View.GONE
                        fragment.binding!!.swipeRefresh.isRefreshing = false
                    }

                    is ResultState.Success -> {
                        fragment.binding!!.progressBar.visibility = View.GONE
                        fragment.binding!!.swipeRefresh.isRefreshing = false
                        // A Success without a body only resets the indicators and writes nothing.
                        if (value.responseBody != null) {
                            // Header cells are localized messages joined by ";", and units are
                            // appended to the numeric columns. For example, the duration header
                            // gets "(h)" after its resolved text.
                            val builderInitialValue = StringBuilder()
                            builderInitialValue.append(fragment.statisticViewModel.resolveMessage("history_datetime"))
                            builderInitialValue.append(";")
                            builderInitialValue.append(fragment.statisticViewModel.resolveMessage("history_paymentStatus"))
                            builderInitialValue.append(";")
                            builderInitialValue.append("${fragment.statisticViewModel.resolveMessage("history_duration")}(h)")
                            builderInitialValue.append(";")
                            builderInitialValue.append("${fragment.statisticViewModel.resolveMessage("history_energy")}(kwh)")
                            builderInitialValue.append(";")
                            builderInitialValue.append("${fragment.statisticViewModel.resolveMessage("history_spent")}(inc/vat)")
                            builderInitialValue.append(";")
                            builderInitialValue.append("${fragment.statisticViewModel.resolveMessage("history_CO2Saved")}(kg)")

                            // Each entry starts a new line and fills the same six columns in
                            // header order.
                            value.responseBody!!.forEach {
                                builderInitialValue.append("\n")
                                val adapter = fragment.adapter
                                // Without an adapter the period cell is null, which StringBuilder
                                // writes as the text "null".
                                builderInitialValue.append(
                                    adapter?.formatPeriod(
                                        it.startDate,
                                        it.stopDate
                                    )
                                )
                                builderInitialValue.append(";")
                                // The second element of the status style pair is used as the
                                // message key. With no adapter, an empty key is resolved instead.
                                builderInitialValue.append(fragment.statisticViewModel.resolveMessage(adapter?.statusStyle(it.paymentBillingInfo)?.second ?: ""))
                                builderInitialValue.append(";")
                                // Values are appended as they are. A timeCharged of 1.5 and a
                                // totalPower of 12.3 give ";1.5;12.3;", and a missing price prints
                                // "null".
                                builderInitialValue.append(it.timeCharged)
                                builderInitialValue.append(";")
                                builderInitialValue.append(it.totalPower)
                                builderInitialValue.append(";")
                                builderInitialValue.append(it.totalPrice?.inclVat)
                                builderInitialValue.append(";")
                                builderInitialValue.append(it.cO2Saved)
                            }
                            val context = fragment.context
                            saveToUri(builderInitialValue.toString(), uri, context)
                        }
                    }
                }
            }

            /**
             * A null uri writes nothing. Otherwise the stream is opened from the context's content
             * resolver.
             */
            private fun saveToUri(fileData: String, uri: Uri?, context: Context?) {
                if (uri != null) {
                    var writer: OutputStreamWriter? = null
                    try {
                        writer =
                            OutputStreamWriter(
                                context?.contentResolver?.openOutputStream(uri),
                                StandardCharsets.UTF_8
                            )
                        writer.write(fileData)
                    } catch (e: FileNotFoundException) {
                        // Write failures are only printed, and no error is shown to the user.
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        try {
                            // Closing flushes the encoded text to the stream, so the close is
                            // attempted even after a failed write.
                            writer?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
