/*
 * Redraws the insight bar chart for the item chosen in a spinner: the selected statistic's plugId
 * filters the full statistics list, and only the matching entries are rendered into the owner
 * fragment's chart view.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.AdapterView
import com.tallerio.api.model.insight.Insight
import com.tallerio.gocharge.R
import com.github.mikephil.charting.charts.BarChart

class InsightStatisticSelectedListener(private val statistics: List<Insight.Statistic>, private val owner: ChargersInsightDetailsFragment): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val plugId = (parent?.getItemAtPosition(position) as Insight.Statistic)
        val renderList = mutableListOf<Insight.Statistic>()
        statistics.forEach {
            if (it.plugId == plugId.plugId) renderList.add(it)
        }
        // Nothing is drawn while the owner is detached from a context, and selecting nothing
        // leaves the chart as it was.
        owner.context?.let {
            val chart = owner.requireView().findViewById<BarChart>(R.id.chart)!!

            ChargingChartRenderer.render(
                it,
                chart,
                renderList,
                null
            )
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }


}
