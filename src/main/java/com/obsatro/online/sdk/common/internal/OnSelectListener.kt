package com.obsatro.online.sdk.common.internal

import com.tallerio.objects.GenericDictionary

/**
 * The plug selector's listener as the charger details screens take it: a picked plug, or the
 * selection cleared. HorizontalSelectItems calls it through OnItemClickListener. The full details
 * page and the filter name the same two calls onSelect and onDeselect.
 */
interface OnSelectListener : OnItemClickListener {
    fun onPlugSelected(dictionary: GenericDictionary?) = onSelect(dictionary)

    fun onSelectionCleared() = onDeselect()

    fun onSelect(dictionary: GenericDictionary?) {}

    fun onDeselect() {}

    override fun onItemSelected(item: GenericDictionary?) = onPlugSelected(item)

    override fun onNothingSelected() = onSelectionCleared()
}
