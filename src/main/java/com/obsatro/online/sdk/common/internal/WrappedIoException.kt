package com.obsatro.online.sdk.common.internal

import java.io.IOException

/**
 * A runtime exception that wraps an [IOException]. [lastException] starts out as the
 * wrapped exception and can be replaced afterwards.
 */
class WrappedIoException(val firstException: IOException) : RuntimeException(firstException) {
    /**
     * firstException stays the cause, and lastException can be reassigned on its own.
     */
    var lastException: IOException = firstException
}
