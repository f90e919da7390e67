/*
 * Contract for running a request with optional parameters, returning a typed ExecutionResult.
 */
package com.obsatro.online.sdk.common.internal

interface RequestExecutor<T> {
    fun execute(params: NamedValue<Any>?): ExecutionResult<T>
}
