package com.obsatro.online.sdk.common.internal

/**
 * A request handle that can be cancelled; CallFactory builds one from a CallRequest.
 */
interface Call : Cloneable {
    fun request(): CallRequest
    fun enqueue(callback: Marker12)
    fun cancel()
    fun isCanceled(): Boolean

    fun interface CallFactory {
        fun newCall(request: CallRequest): Call
    }
}
