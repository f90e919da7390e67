/*
 * Exception handler that never handles anything: handleException always returns false.
 */
package com.obsatro.online.sdk.common.internal

internal class ExceptionHandlerDisabled(ep: HandlerKey?) : AbstractExceptionHandler(ep)
{
    override fun handleException(e: Throwable?): Boolean {
        return false
    }


}
