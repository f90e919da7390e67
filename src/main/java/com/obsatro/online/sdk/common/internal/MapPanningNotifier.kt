/*
 * Runnable that tells every registered map-panning listener that panning is still ongoing.
 */
package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.func.Block
import com.obsatro.online.sdk.map.TomtomMapCallback
import com.obsatro.online.sdk.map.gestures.GestureEventsListenersContainer

class MapPanningNotifier(@JvmField val mListenerContainer: GestureEventsListenersContainer) : Runnable {

    override fun run() {
        // One shared stateless block is handed to doOnEachCallback, so running this allocates
        // nothing per listener.
        mListenerContainer.onMapPanningCallbackListeners
                .doOnEachCallback(MapPanningOngoingBlock)
    }

    object MapPanningOngoingBlock : Block<TomtomMapCallback.OnMapPanningListener?> {
        override fun apply(obj: TomtomMapCallback.OnMapPanningListener?) {
            // A null listener entry throws NullPointerException here.
            obj!!.onMapPanningOngoing()
        }
    }
}
