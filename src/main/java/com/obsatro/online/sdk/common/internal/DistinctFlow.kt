/*
 * Passes an upstream value on only when its key, from keySelector, is not equivalent under
 * keyEquivalent to the key of the last value passed on. Runs of values with equivalent keys
 * therefore reach the collector once.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DistinctFlow<T>(@JvmField val upstream: Flow<T>) : Flow<T> {
    @JvmField
    val keySelector: (T) -> Any? = FunctionHolder.IDENTITY_LAMBDA
    @JvmField
    val keyEquivalent: (Any?, Any?) -> Boolean = FunctionHolder.EQUALS_LAMBDA

    override suspend fun collect(collector: FlowCollector<T>) {
        // A fresh sentinel for each collect call, so every collector's first value always passes.
        var dup: Any? = UNINITIALIZED
        upstream.collect(object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val key = keySelector.invoke(value)
                if (dup === UNINITIALIZED || !keyEquivalent.invoke(dup, key)) {
                    dup = key
                    collector.emit(value)
                }
            }
        })
    }
}
