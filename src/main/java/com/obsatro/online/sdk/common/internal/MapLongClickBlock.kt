/*
 * Delivers a stored map position to a listener as a long click; apply casts the listener, so a T
 * that is not an OnMapLongClickListener throws ClassCastException.
 */
package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.func.Block
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.map.TomtomMapCallback

class MapLongClickBlock<T>(
    private val position: LatLng
) : Block<T> {
    override fun apply(listener: T) {
        (listener as TomtomMapCallback.OnMapLongClickListener).onMapLongClick(position)
    }
}
