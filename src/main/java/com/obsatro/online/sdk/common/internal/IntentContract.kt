package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.content.Intent

/**
 * O may be nullable, so parseResult is free to return null.
 */
abstract class IntentContract<I, O : Any?> {
    /**
     * Builds the intent to launch for the given input.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Turns a result code and the returned intent into the output value.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Returns a result that is known without launching anything, or null.
     * This base implementation always returns null.
     */
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): SyncResult<O>? {
        // Subclasses override this to skip the launch. A null result means the intent has to be
        // launched.
        return null
    }

    /**
     * Wraps a result that is available without launching an intent.
     */
    class SyncResult<T>(val value: T)
}
