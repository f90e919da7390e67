/*
 * Holds two shared lambdas: one returns its argument unchanged, the other compares two values with
 * ==.
 */
package com.obsatro.online.sdk.common.internal

internal object FunctionHolder {

    val IDENTITY_LAMBDA: (Any?) -> Any? = { it }

    val EQUALS_LAMBDA: (Any?, Any?) -> Boolean = { a, b -> a == b }
}
