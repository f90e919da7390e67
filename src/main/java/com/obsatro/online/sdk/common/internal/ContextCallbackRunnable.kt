/*
 * Adapts a one-argument callback to Runnable, passing the stored Context on each run.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context

internal class ContextCallbackRunnable (
    private val context: Context,
    private val callback:SingleArgFunction<Context, Unit>) : Runnable{
    override fun run() {
        callback.invoke(context)
    }

}
