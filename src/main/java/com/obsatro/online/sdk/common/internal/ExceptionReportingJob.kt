/*
 * Base coroutine with a Unit result; the active flag decides whether it starts active, and
 * failures that end the job go to the context's coroutine exception handling.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

@OptIn(InternalCoroutinesApi::class)
open class ExceptionReportingJob (
    parentContext: CoroutineContext,
    active: Boolean
) :
    AbstractCoroutine<Unit>(parentContext, true, active) {
    final override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        // Returning true tells the job machinery the exception was handled here.
        return true
    }
}
