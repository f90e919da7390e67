package com.obsatro.online.sdk.common.internal

/**
 * Names of the built-in declarations.
 */
object BuiltinNames {
    val packageName: FqName = FqName("kotlin")
}
