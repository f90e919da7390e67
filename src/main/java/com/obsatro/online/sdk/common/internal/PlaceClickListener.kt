package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.api.model.Place

/**
 * Clicks on a place's card in the "my chargers" pager: the card itself tells the adapter's listener
 * that the current place was chosen; its more icon hands the place to the adapter's callback.
 */
class PlaceClickListener private constructor(
    private val adapter: EvChargerPagerAdapter,
    private val place: Place?,
    private val more: Boolean
) : View.OnClickListener {

    constructor(adapter: EvChargerPagerAdapter, place: Place?) : this(adapter, place, false)

    constructor(place: Place, adapter: EvChargerPagerAdapter) : this(adapter, place, true)

    override fun onClick(view: View) {
        if (more) adapter.repository.onResult(place) else adapter.listener?.onPlaceSelected()
    }
}
