package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.coroutineContext

abstract class BaseFlow<T> : Flow<T> {
    /**
     * Final, so every collection goes through SafeCollector; a non-SafeFlow instance fails the
     * cast.
     */
    final override suspend fun collect(collector: FlowCollector<T>) {
        // Emissions go through a SafeCollector, which is released once the block is done.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            (this as SafeFlow<T>).block.invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
