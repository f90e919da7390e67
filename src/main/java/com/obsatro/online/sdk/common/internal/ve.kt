package com.obsatro.online.sdk.common.internal

/**
 * Each field wraps one fixed name string through lo3.g.
 */
object ve {
    @JvmField
    val a: lo3 = lo3.g("message")
    @JvmField
    val b: lo3 = lo3.g("replaceWith")
    @JvmField
    val c: lo3 = lo3.g("level")

    @JvmField
    val d: lo3 = lo3.g("expression")
    @JvmField
    val e: lo3 = lo3.g("imports")
}
