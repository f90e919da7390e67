/*
 * One-argument function object that ignores its argument and returns null.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.jvm.internal.Lambda

object NullReturningFunction : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
