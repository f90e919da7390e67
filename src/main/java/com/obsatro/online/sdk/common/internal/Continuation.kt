/*
 * Declares a continuation with a coroutine context and an untyped resume callback.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.CoroutineContext

interface Continuation<in T> {
    public val context: CoroutineContext

    public fun resumeWith(result: Any?)
}
