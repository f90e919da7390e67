/*
 * Reacts to an EV being picked from a dictionary list by storing it on the comparator fragment and
 * refreshing its seek bar and calculations.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev
import com.tallerio.objects.GenericDictionary

internal class EvDictionaryListener(private val fragment: ComparatorFragment) : OnItemClickListener {
    override fun onItemSelected(genericDictionary: GenericDictionary?) {
        if (genericDictionary != null) {
            // The chosen item's object must be an Ev, or the cast throws. The seek bar is set up
            // before everything is recalculated.
            fragment.selectedEv = genericDictionary.`object` as Ev
            fragment.setupSeekBar()
            fragment.recalculateAll()
        }
    }

    override fun onNothingSelected() {

    }
}
