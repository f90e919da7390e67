package com.obsatro.online.sdk.common.internal

import okhttp3.Request

/**
 * A request handle that can be cancelled; CallFactory builds one from a Request.
 */
interface Call : Cloneable {
    fun request(): Request
    fun enqueue(callback: Marker12)
    fun cancel()
    fun isCanceled(): Boolean

    fun interface CallFactory {
        fun newCall(request: Request): Call
    }
}
