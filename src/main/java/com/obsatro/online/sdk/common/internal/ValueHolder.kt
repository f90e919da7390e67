/*
 * A serializable ValueSource that returns storedValue as its value and uses its string form for
 * toString.
 */
package com.obsatro.online.sdk.common.internal

import java.io.Serializable

class ValueHolder<T> : ValueSource<T>, Serializable {
    @JvmField
    val storedValue: T? = null

    override fun toString(): String {
        return storedValue.toString()
    }

    override val value: T
        get() {
            return storedValue as T
        }
}
