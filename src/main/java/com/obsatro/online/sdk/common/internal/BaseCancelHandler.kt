package com.obsatro.online.sdk.common.internal

/**
 * Runs when a cancellable operation is cancelled, with the cause or null.
 */
internal abstract class BaseCancelHandler {
    abstract fun invoke(cause: Throwable?)
}
