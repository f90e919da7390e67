/*
 * Fills a BarChart with one bar per item, each placed at x equal to the item's index. The items
 * are either insight statistics (energy, sorted by date) or reading points (instant power, in list
 * order). Every path ends in show, which clears the chart for an empty list or else replaces its
 * data with a single labelled, coloured data set. The drawChart and setupChart variants differ
 * only in the colour they pass.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.tallerio.api.model.ReadingPoint
import com.tallerio.api.model.insight.Insight

/**
 * The app's chart helper: puts insight statistics (energy per day) or a session's reading points
 * (instant power) on a bar chart.
 */
class ChargingChartRenderer {
    companion object {
        private const val BAR_COLOR = 0xFF2E7D32.toInt()
        /**
         * Used instead of BAR_COLOR only when a caller passes isDark as true.
         */
        private const val BAR_COLOR_DARK = 0xFF81C784.toInt()

        /**
         * One bar per statistic, its energy, oldest first.
         */
        fun render(context: Context, view: BarChart, statistics: List<Insight.Statistic>, currencyCode: String?) {
            // Sorting first makes x follow the comparator's order, so three statistics get x 0, 1
            // and 2, and a null totalPower draws a bar of height 0.
            val sorted = statistics.sortedWith(StatisticDateComparator<Insight.Statistic>())
            val entries = sorted.mapIndexed { index, statistic ->
                BarEntry(index.toFloat(), (statistic.totalPower ?: 0.0).toFloat())
            }
            show(view, entries, "kWh", BAR_COLOR)
        }

        /**
         * One bar per reading point, its instant power, in the order read.
         */
        fun drawChart(context: Context, chart: BarChart, points: List<ReadingPoint>, localizer: GenericKeyValueDao?) {
            show(chart, powerEntries(points), "kW", BAR_COLOR)
        }

        fun drawChart(context: Context, chart: BarChart, points: List<ReadingPoint>, isDark: Boolean) {
            show(chart, powerEntries(points), "kW", if (isDark) BAR_COLOR_DARK else BAR_COLOR)
        }

        fun setupChart(context: Context, chart: BarChart, points: List<ReadingPoint>, isDark: Boolean) {
            drawChart(context, chart, points, isDark)
        }

        private fun powerEntries(points: List<ReadingPoint>) =
            points.mapIndexed { index, point ->
                BarEntry(index.toFloat(), (point.instantPower ?: 0.0).toFloat())
            }

        private fun show(chart: BarChart, entries: List<BarEntry>, label: String, color: Int) {
            // An empty list clears the chart rather than giving it an empty data set.
            if (entries.isEmpty()) {
                chart.clear()
                return
            }
            val set = BarDataSet(entries, label)
            set.setColor(color)
            chart.data = BarData(set)
        }
    }
}
