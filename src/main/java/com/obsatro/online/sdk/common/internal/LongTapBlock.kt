package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.func.Block
import com.obsatro.online.sdk.map.TomtomMapCallback

/**
 * Holds a long-tap position and passes it to the listener's onMapLongTap when applied; a null
 * listener throws NullPointerException.
 */
class LongTapBlock(
    val mapX: Float,
    val mapY: Float
) : Block<TomtomMapCallback.OnMapTapListener> {

    override fun apply(onMapTapListener: TomtomMapCallback.OnMapTapListener?) {
        onMapTapListener!!.onMapLongTap(mapX, mapY)
    }
}
