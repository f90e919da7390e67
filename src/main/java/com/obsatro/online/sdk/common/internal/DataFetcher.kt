package com.obsatro.online.sdk.common.internal

/**
 * An API call as AbstractFunction runs it, whose body transform turns into a T.
 */
abstract class DataFetcher<T> : AbstractFunction() {
    abstract fun transform(value: Any?): T

    override fun processResult(result: Any?): Any? = transform(result)
}
