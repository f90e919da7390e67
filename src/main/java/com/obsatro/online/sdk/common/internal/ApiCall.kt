package com.obsatro.online.sdk.common.internal

/**
 * A typed API call (ApiResource) whose members are named createCall, the call, and processResponse,
 * the check of its body.
 */
abstract class ApiCall<T> : ApiResource<T>() {
    abstract suspend fun createCall(): Any?

    abstract fun processResponse(response: T?): T

    override suspend fun fetch(): Any? = createCall()

    override fun mapResponse(response: T?): T = processResponse(response)
}
