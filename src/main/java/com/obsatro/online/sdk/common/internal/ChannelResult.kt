/*
 * Wraps a channel outcome in value, which holds either a plain element or a Failed marker; Closed
 * is the kind of Failed that carries an optional cause. Equality, hashing and text all follow the
 * wrapped value.
 */
package com.obsatro.online.sdk.common.internal

class ChannelResult<out T>(@JvmField val value: Any?) {
    open class Failed

    class Closed(@JvmField val cause: Throwable?) : Failed() {
        override fun toString(): String {
            return "Closed(" + this.cause + ')'
        }

        override fun equals(other: Any?): Boolean {
            return other is Closed && this.cause == other.cause
        }

        override fun hashCode(): Int {
            // A null cause hashes to 0 through Kotlin's nullable hashCode.
            return cause.hashCode()
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is ChannelResult<*> && this.value == other.value
    }

    override fun toString(): String {
        val t = this.value
        if (t is Closed) {
            return t.toString()
        } else {
            return "Value($t)"
        }
    }

    override fun hashCode(): Int {
        return this.value.hashCode()
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> getOrThrow(result: Any?): T {
            val cause: Throwable?
            if (result !is ChannelResult.Failed) {
                return result as T
            }
            if (result is ChannelResult.Closed) {
                cause = result.cause
                if (cause != null) {
                    throw cause
                }
            }
            throw IllegalStateException("Trying to call 'getOrThrow' on a failed channel result: " + result)
        }
    }
}
