/*
 * Holds text that prints inside angle brackets: "abc" prints as "<abc>".
 */
package com.obsatro.online.sdk.common.internal

internal class AngleWrapper(val text: String) {

    override fun toString(): String = "<${text}>"
}
