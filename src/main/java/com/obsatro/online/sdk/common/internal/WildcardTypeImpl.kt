/*
 * Implements java.lang.reflect.WildcardType from at most one upper and one lower bound, so it
 * compares and hashes by its bound arrays like any other WildcardType. A missing upper bound reads
 * as Object, and the type name is built with Gson's typeToString.
 */
package com.obsatro.online.sdk.common.internal

import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Arrays
import com.google.gson.internal.`$Gson$Types`

internal class WildcardTypeImpl(
    private val upperBound: Type?,
    private val lowerBound: Type?
) : WildcardType {

    override fun equals(obj: Any?): Boolean {
        return obj is WildcardType
                && Arrays.equals(upperBounds, obj.upperBounds)
                && Arrays.equals(lowerBounds, obj.lowerBounds)
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(upperBounds) xor Arrays.hashCode(lowerBounds)
    }

    override fun toString(): String {
        return typeName
    }

    override fun getTypeName(): String {
        // A lower bound takes precedence, so with one set the name is "? super X" whatever the
        // upper bound is.
        return if (lowerBound != null) {
            "? super " + `$Gson$Types`.typeToString(lowerBound)
        } else if (upperBound == null || upperBound == Any::class.java) {
            "?"
        } else {
            "? extends " + `$Gson$Types`.typeToString(upperBound)
        }
    }

    override fun getLowerBounds(): Array<Type> {
        return if (lowerBound != null) arrayOf(lowerBound) else arrayOf()
    }

    override fun getUpperBounds(): Array<Type> {
        // A null upper bound becomes Object, so WildcardTypeImpl(null, null) equals a wildcard
        // whose upper bound is Object.
        return arrayOf(upperBound ?: Any::class.java)
    }

    companion object {
        /**
         * The unbounded wildcard, whose type name is "?".
         */
        @JvmField
        val EMPTY = WildcardTypeImpl(null, null)
    }
}
