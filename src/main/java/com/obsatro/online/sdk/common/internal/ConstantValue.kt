/*
 * Wraps a constant for type resolution: subclasses supply resolveType, while equality, hashing and
 * text all derive from the wrapped value.
 */
package com.obsatro.online.sdk.common.internal

abstract class ConstantValue<out T : Any?>(value: T) {
    open val value: T = value

    abstract fun resolveType(module: ElementTree): AbstractTypeImpl

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares only the wrapped values, so instances of different subclasses holding equal
        // values are equal.
        if (value != (other as? ConstantValue<*>)?.value) return false
        return true
    }

    final override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return value.toString()
    }
}
