/*
 * Contract for an input that reports its value, its validity and an error message.
 */
package com.obsatro.online.sdk.common.internal

interface ValidatedField {

    fun getValue(): String?

    fun isValid(): Boolean

    fun getErrorMessage(): String
}
