package com.obsatro.online.sdk.common.internal

/**
 * An API call as AbstractFunction runs it, with members named createCall, the call, and
 * processResponse, the check of its body.
 */
abstract class SuspendLambda2 : AbstractFunction() {
    abstract override suspend fun createCall(): Any?

    abstract fun processResponse(result: Any?): Any?


    override fun processResult(result: Any?): Any? = processResponse(result)
}
