package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.EditText

/**
 * The search screen's tabs: 0 searches chargers by name (the list starts empty and text already
 * typed is searched), 1 searches places (history and reference places, see updateRefreshItems).
 */
class SearchTabClickListener(private val fragment: SearchLocationFragment, private val tab: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (tab) {
            0 -> {
                val binding = fragment.binding ?: return
                fragment.updateTabSelection(binding.chargerPointsBt as View)
                fragment.isChargerSearch = true
                fragment.adapter?.setItems(emptyList())
                val text = (binding.searchTv as EditText).text
                if (text.length > 2) fragment.searchChargers(text.toString())
            }
            1 -> fragment.updateRefreshItems()
        }
    }
}
