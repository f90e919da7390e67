package com.obsatro.online.sdk.common.internal

import com.tallerio.objects.GenericDictionary

/**
 * The plug selector's listener as the charger details screens take it: a picked plug, or the
 * selection cleared. HorizontalSelectItems calls it through OnItemClickListener.
 */
interface OnSelectListener : OnItemClickListener {
    fun onPlugSelected(dictionary: GenericDictionary?)

    fun onSelectionCleared()

    override fun onItemSelected(item: GenericDictionary?) = onPlugSelected(item)

    override fun onNothingSelected() = onSelectionCleared()
}
