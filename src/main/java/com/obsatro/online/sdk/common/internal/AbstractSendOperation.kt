/*
 * Base for lock-free list nodes carrying an element of type E; subclasses must implement
 * dispatchResume and may return a cancellation handler.
 */
package com.obsatro.online.sdk.common.internal

abstract class AbstractSendOperation<E> : LockFreeNode(), lk4<E> {
    override fun b(): Any = d2.b_4

    open fun onCancellationImmediate(element: E): Function1<Throwable, Unit>? = null

    abstract fun dispatchResume(node: dg0<*>)
}
