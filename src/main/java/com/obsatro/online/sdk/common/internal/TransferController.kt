package com.obsatro.online.sdk.common.internal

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
