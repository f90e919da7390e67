/*
 * Consumer that suspends while it accepts each element and decides whether a throwable warrants a
 * retry.
 */
package com.obsatro.online.sdk.common.internal

interface ResultConsumer2<in E> {
    suspend fun send(element: E)
    fun shouldRetry(throwable: Throwable): Boolean
}
