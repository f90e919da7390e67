/*
 * Contract for driving one HTTP exchange over OkHttp types. It covers starting, finishing or
 * cancelling the exchange, opening a request-body sink, reading a response's length and body
 * stream, creating response builders, and exposing the underlying connection.
 */
package com.obsatro.online.sdk.common.internal

import okhttp3.Request as HttpRequest
import okhttp3.Response as ResponseSink
import okhttp3.internal.connection.RealConnection as TransferConnection
import okio.Sink as StreamSink

interface TransferController {

    fun start()

    fun openStream(response: ResponseSink): StreamSource

    fun contentLength(response: ResponseSink): Long

    fun cancel()

    fun getResponse(request: HttpRequest, options: Long): StreamSink

    fun release(request: HttpRequest)

    fun finish()

    fun buildOptions(keepOpen: Boolean): ResponseSink.Builder

    fun getState(): TransferConnection
}
