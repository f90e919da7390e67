/*
 * Filter that never narrows: every query returns the full item list, and publishResults ignores
 * the results.
 */
package com.obsatro.online.sdk.common.internal

import android.widget.Filter

class SearchFilter(private val items: List<*>, private val mode: Int) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults().apply {
        values = items
        count = items.size
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) = Unit

    override fun convertResultToString(resultValue: Any?): CharSequence {
        return when (mode) {
            // Mode 0 reads Identifier.value and any other mode uses SearchableItem.label(); a
            // value of the wrong type becomes an empty string.
            0 -> (resultValue as? Identifier)?.value ?: ""
            else -> (resultValue as? SearchableItem)?.label() ?: ""
        }
    }
}
