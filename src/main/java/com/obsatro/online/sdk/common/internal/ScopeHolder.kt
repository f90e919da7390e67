/*
 * CoroutineScope over a given context that cancels the context's Job when closed, so it works in
 * use blocks.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import java.io.Closeable

class ScopeHolder(
    override val coroutineContext: CoroutineContext
) : Closeable, CoroutineScope {
    override fun close() {
        coroutineContext.cancel(null)
    }
}
