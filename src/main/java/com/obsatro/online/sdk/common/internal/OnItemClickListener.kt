package com.obsatro.online.sdk.common.internal

import com.tallerio.objects.GenericDictionary

/**
 * Listener of a horizontal selector (HorizontalSelectItems and its HorizontalSelectAdapter): told
 * the item a row pick selected.
 */
interface OnItemClickListener {
    fun onItemSelected(item: GenericDictionary?) {}

    fun onNothingSelected() {}

    /**
     * The card selector's (CardSelectorAdapter) pick: the card of the tapped row.
     */
    fun onItemClick(item: Any) {}
}
