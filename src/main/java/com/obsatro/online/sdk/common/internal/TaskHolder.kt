/*
 * Coroutine context element that accepts values and resolves an S.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.CoroutineContext

interface TaskHolder<S> : CoroutineContext.Element {

    fun accept(value: Any?)

    fun resolve(context: CoroutineContext): S
}
