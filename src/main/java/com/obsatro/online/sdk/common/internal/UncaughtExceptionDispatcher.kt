/*
 * A coroutine context element, registered under ErrorHandlerFactory.instance, that receives errors
 * through handleError and does nothing on API levels outside 26 and 27.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Build
import com.obsatro.online.sdk.common.internal.ErrorHandler.ErrorHandlerFactory
import java.lang.reflect.Method
import kotlin.coroutines.AbstractCoroutineContextElement
import java.lang.reflect.Modifier

/**
 * On API 26 and 27 forwards the error to the platform's hidden uncaught exception
 * pre-handler, looked up once by reflection and cached.
 */
class UncaughtExceptionDispatcher : AbstractCoroutineContextElement(
    ErrorHandlerFactory.instance
), ErrorHandler {
    @Volatile
    private var preHandler: Any? = this

    override fun handleError(e: Throwable) {
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val method = if (preHandler !== this) preHandler as Method? else {
                val method = runCatching {
                    Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").let {
                        // A method that is not both public and static counts as absent.
                        if (Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers)) it else null
                    }
                }.getOrNull()
                preHandler = method
                method
            }

            (method?.invoke(null) as? Thread.UncaughtExceptionHandler)?.let {
                it.uncaughtException(Thread.currentThread(), e)
            }
        }
    }
}
