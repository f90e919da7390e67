package com.obsatro.online.sdk.common.internal

/**
 * One API call as AbstractFunction runs it, under the names its subclasses (SendChargerRequest)
 * give the steps: fetch makes the call, transform reads the body, execute gives the results' flow.
 */
abstract class RepositoryFetchTask : AbstractFunction() {
    abstract fun transform(data: Any): Any

    override fun processResult(result: Any?): Any? = result?.let { transform(it) }

    fun execute() = asFlow<Any?>()
}
