package com.obsatro.online.sdk.common.internal

class ListValueHolder(private val source: BillingProfileRepository) : AbstractFunction() {

    override fun transform(o: Any?): List<Any?> {
        val list = o as List<Any?>
        return list
    }

    /**
     * Fetches billing periods. transform only does an unchecked cast of the result to a list.
     */
    override suspend fun invoke(): Any {
        return (source.service.api as EvioApiService).getBillingPeriods()
    }
}
