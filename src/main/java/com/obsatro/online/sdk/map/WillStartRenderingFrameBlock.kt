package com.obsatro.online.sdk.map

import com.obsatro.online.sdk.common.func.Block

/**
 * Stateless, so the single shared instance serves every dispatch; the cast requires
 * OnMapChangedListener.
 */
internal class WillStartRenderingFrameBlock<T> : Block<T> {
    override fun apply(t: T) {
        (t as TomtomMapCallback.OnMapChangedListener).onWillStartRenderingFrame()
    }

    companion object {
        val instance = WillStartRenderingFrameBlock<TomtomMapCallback.OnMapChangedListener>()
    }
}
