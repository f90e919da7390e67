package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.flow.Flow

/**
 * One API call whose answer has the type T, as ApiResource runs it, under the member names its
 * payment-method calls give it: fetchPaymentMethods the call, load its flow.
 */
abstract class ApiRequest<T> {
    abstract suspend fun fetchPaymentMethods(): Any?

    abstract fun mapResponse(response: T?): T

    fun load(): Flow<EvsResult<T>> = object : ApiResource<T>() {
        override suspend fun fetch(): Any? = fetchPaymentMethods()

        override fun mapResponse(response: T?): T = this@ApiRequest.mapResponse(response)
    }.asFlow()
}
