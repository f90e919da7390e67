package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.DisposableHandle

/**
 * Cancel handler that disposes a [DisposableHandle] (kind 0) or otherwise invokes a callback with the cause.
 */
@Suppress("UNCHECKED_CAST")
internal class DisposeOrInvokeOnCancel(val target: Any, val kind: Int) : BaseCancelHandler() {

    /**
     * Kind 0 requires target to be a DisposableHandle; any other kind requires a function, or the
     * cast throws ClassCastException.
     */
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> (target as DisposableHandle).dispose()
            else -> (target as (Throwable?) -> Unit).invoke(cause)
        }
    }

    override fun toString(): String = when (kind) {
        0 -> "DisposeOnCancel[${target as DisposableHandle}]"
        else -> "InvokeOnCancel[${(target as (Throwable?) -> Unit).classSimpleName}@$hexAddress]"
    }
}
