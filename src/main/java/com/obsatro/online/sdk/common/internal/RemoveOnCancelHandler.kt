/*
 * Handler that calls remove on its node whenever invoked, ignoring the cause, null included.
 */
package com.obsatro.online.sdk.common.internal

internal class RemoveOnCancelHandler(
    private val node: LockFreeNode
) : AbstractBase() {

    override fun invoke(cause: Throwable?) {
        node.remove()
    }

    override fun toString() = "RemoveOnCancel[$node]"
}
