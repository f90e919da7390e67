/*
 * Wraps a flow collector so that any throwable thrown by the downstream emit is stored in the
 * shared reference and then rethrown unchanged.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class CatchingFlowCollector<T>(
    private val downstream: FlowCollector<T>,
    private val fromDownstream: Ref.ObjectRef<Throwable>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        try {
            downstream.emit(value)
        } catch (cause: Throwable) {
            fromDownstream.element = cause
            // Re-throw anyway
            throw cause
        }
    }
}
