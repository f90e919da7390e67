/*
 * Implements to1; c always throws NullPointerException, and a() builds a zu4 over the caller's
 * coroutine context, throws, then releases it in finally.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.coroutineContext

class vc5<T> : to1<T> {

    suspend fun a() {
        val collector = zu4<T>(null, coroutineContext)
        try {
            throw NullPointerException()
        } finally {
            collector.releaseIntercepted()
        }
    }

    override suspend fun c(value: T) {
        throw NullPointerException()
    }

}
