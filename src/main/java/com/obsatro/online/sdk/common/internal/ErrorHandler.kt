/*
 * Defines an error handler that is carried in a coroutine context as an element, found through one
 * shared key object, and receives each Throwable passed to handleError.
 */
package com.obsatro.online.sdk.common.internal

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

/**
 * Error handler which is a [kotlin.coroutines.CoroutineContext] element.
 */
interface ErrorHandler : CoroutineContext.Element {

    class ErrorHandlerFactory private constructor() :
        CoroutineContext.Key<ErrorHandler> {
        companion object {
            val instance = ErrorHandlerFactory()
        }
    }

    /**
     * Handle error.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun handleError(
        error: Throwable
    )
}
