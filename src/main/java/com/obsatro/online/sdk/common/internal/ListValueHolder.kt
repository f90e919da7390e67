package com.obsatro.online.sdk.common.internal

class ListValueHolder(private val source: BillingProfileRepository) : AbstractFunction() {

    override fun processResult(o: Any?): List<Any?> {
        val list = o as List<Any?>
        return list
    }

    /**
     * Fetches billing periods. processResult only does an unchecked cast of the result to a list.
     */
    override suspend fun fetch(): Any {
        return source.service.api.getBillingPeriods()
    }
}
