/*
 * Holds a TAG read once from v43.a(), exposed to Java as a static field.
 */
package com.obsatro.online.sdk.common.internal

object zf4 {
    @JvmField
    val TAG: String = v43.a()
}
