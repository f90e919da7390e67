package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.CoroutineContext

open class ExceptionReportingJob (
    parentContext: CoroutineContext,
    active: Boolean
) :
    BaseCoroutine<Unit>(parentContext, active) {
    /**
     * Every failure goes to this context's uncaught-exception handling. Being final, subclasses
     * cannot change this.
     */
    final override fun handleException(e: Throwable): Boolean {
        Exceptions.handleUncaughtException(context, e)
        return true
    }
}
