package com.obsatro.online.sdk.common.internal

/**
 * Attaches one throwable to another as suppressed, where the runtime has Throwable.addSuppressed;
 * elsewhere the exception is dropped.
 */
open class BaseSuppressionStrategy {
    open fun suppress(cause: Throwable, exception: Throwable) {
        Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }?.invoke(cause, exception)
    }
}
