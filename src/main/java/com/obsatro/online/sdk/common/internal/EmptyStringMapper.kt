/*
 * Maps any input, including null, to an empty string.
 */
package com.obsatro.online.sdk.common.internal

object EmptyStringMapper : (Any?) -> String {
    override fun invoke(p1: Any?) = ""
}
