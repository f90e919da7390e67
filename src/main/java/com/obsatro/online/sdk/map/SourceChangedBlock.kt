package com.obsatro.online.sdk.map

import com.obsatro.online.sdk.common.func.Block

/**
 * Stateless, so the single shared instance serves every dispatch; T must be OnMapChangedListener.
 */
internal class SourceChangedBlock<T> : Block<T> {
    override fun apply(t: T) {
        (t as TomtomMapCallback.OnMapChangedListener).onSourceChanged()
    }

    companion object {
        val instance = SourceChangedBlock<TomtomMapCallback.OnMapChangedListener>()
    }
}
