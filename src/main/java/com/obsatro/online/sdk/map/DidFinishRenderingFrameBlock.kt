/*
 * Calls onDidFinishRenderingFrame on one listener cast from T; MapEventsListenersContainer passes
 * this single stateless shared instance to doOnEachCallback.
 */
package com.obsatro.online.sdk.map

import com.obsatro.online.sdk.common.func.Block

internal class DidFinishRenderingFrameBlock<T> : Block<T> {
    override fun apply(t: T) {
        (t as TomtomMapCallback.OnMapChangedListener).onDidFinishRenderingFrame()
    }

    companion object {
        val instance = DidFinishRenderingFrameBlock<TomtomMapCallback.OnMapChangedListener>()
    }
}
