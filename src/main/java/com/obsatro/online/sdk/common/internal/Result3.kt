/*
 * Keeps either a success value or a Failure wrapping a Throwable in one untyped field of an inline
 * value class. Only a stored Failure marks the error case; anything else, including null, counts
 * as success.
 */
package com.obsatro.online.sdk.common.internal

import java.io.Serializable

@kotlin.jvm.JvmInline
public value class Result3<out T>@PublishedApi internal constructor(
    @PublishedApi
    internal val value: Any?
) : Serializable {

    @Suppress("UNCHECKED_CAST")
    public fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    override fun toString(): String =
        when (value) {
            is Failure -> value.toString() // "Failure($exception)"
            else -> "Success($value)"
        }

    public class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {
        /**
         * Failures are equal when their exceptions are equal, and they hash by the exception.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
