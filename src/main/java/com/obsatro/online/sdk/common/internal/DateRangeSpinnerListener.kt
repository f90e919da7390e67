/*
 * Turns the chosen spinner position into a start date and asks the fragment to reload its
 * statistics from that date.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.AdapterView
import java.util.Calendar

class DateRangeSpinnerListener(val fragment : InsightsFragment) : AdapterView.OnItemSelectedListener {

    /**
     * An empty selection does nothing, so the statistics last loaded stay.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Position 0 goes back one month, 1 six months and 2 twelve months, all from the current
        // time. Any other position loads nothing.
        when (position) {
            1 -> {
                val calendar: Calendar = Calendar.getInstance().apply {
                    add(Calendar.MONTH, -6)
                }
                val startDate = calendar.time
                fragment.loadStatistics(startDate)
            }
            0 -> {
                val calendar: Calendar = Calendar.getInstance().apply {
                    add(Calendar.MONTH, -1)
                }
                val startDate = calendar.time
                fragment.loadStatistics(startDate)
            }
            2 -> {
                val calendar: Calendar = Calendar.getInstance().apply {
                    add(Calendar.MONTH, -12)
                }
                val startDate = calendar.time
                fragment.loadStatistics(startDate)
            }
        }
    }
}
