/*
 * Suspending wrapper that runs the given RequestTask's call and returns its result unchanged.
 */
package com.obsatro.online.sdk.common.internal

internal suspend fun SuspendedCallCoroutine(callable: RequestTask<*>): Any? {
    return callable.call()
}
