/*
 * A spinner listener for HistoryFragment that restarts history paging. Each selection resets the
 * page to 1, clears the adapter, then loads history from a start date counted back from now.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.AdapterView
import java.util.Calendar

class PeriodSpinnerListener(private val owner: HistoryFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        owner.pageNumber = 1
        owner.adapter?.clear()
        // Positions 0, 1 and 2 go back 1, 6 and 12 months; any other position clears the list
        // without loading.
        when (position) {
            0 -> {
                val cal = Calendar.getInstance()
                cal.add(Calendar.MONTH, -1)
                owner.loadHistory(cal.time)
            }
            1 -> {
                val cal = Calendar.getInstance()
                cal.add(Calendar.MONTH, -6)
                owner.loadHistory(cal.time)
            }
            2 -> {
                val cal = Calendar.getInstance()
                cal.add(Calendar.MONTH, -12)
                owner.loadHistory(cal.time)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
