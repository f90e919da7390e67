/*
 * Looks up setRemoveOnCancelPolicy once, when this value is initialized; any failure leaves it
 * null, so callers must null-check before invoking it.
 */
package com.obsatro.online.sdk.common.internal

import java.lang.reflect.Method
import java.util.concurrent.ScheduledThreadPoolExecutor

public val setRemoveOnCancelPolicyMethod: Method? =
    try {
        ScheduledThreadPoolExecutor::class.java.getMethod("setRemoveOnCancelPolicy", Boolean::class.java)
    } catch (e: Throwable) {
        null
    }
