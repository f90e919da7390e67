package com.obsatro.online.sdk.common.internal

/**
 * Decides whether it handled an exception; key names the handler.
 */
internal abstract class AbstractExceptionHandler(val key: HandlerKey?) {
    abstract fun handleException(e: Throwable?): Boolean
}
