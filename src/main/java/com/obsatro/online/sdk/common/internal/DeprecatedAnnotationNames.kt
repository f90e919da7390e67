package com.obsatro.online.sdk.common.internal

/**
 * Each field wraps one fixed name string through Name.g.
 */
object DeprecatedAnnotationNames {
    @JvmField
    val a: Name = Name.identifier("message")
    @JvmField
    val b: Name = Name.identifier("replaceWith")
    @JvmField
    val c: Name = Name.identifier("level")

    @JvmField
    val d: Name = Name.identifier("expression")
    @JvmField
    val e: Name = Name.identifier("imports")
}
