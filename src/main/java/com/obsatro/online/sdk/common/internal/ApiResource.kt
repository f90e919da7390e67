package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.flow.Flow

/**
 * One API call whose answer has the type T: the flow AbstractFunction makes of it (Loading, then the
 * body through mapResponse, the server's error key, or SessionExpired).
 */
abstract class ApiResource<T> {
    abstract suspend fun fetch(): Any?

    abstract fun mapResponse(response: T?): T

    @Suppress("UNCHECKED_CAST")
    fun asFlow(): Flow<EvsResult<T>> = object : AbstractFunction() {
        override suspend fun fetch(): Any? = this@ApiResource.fetch()

        override fun processResult(result: Any?): Any? = mapResponse(result as T?)
    }.asFlow()
}
