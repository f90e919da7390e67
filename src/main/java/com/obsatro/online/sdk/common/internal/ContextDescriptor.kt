/*
 * Wraps an ElementDescriptor together with a class. Every member is delegated to the wrapped
 * descriptor except name, equality, hash and string form, which also take the class into account.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.reflect.KClass

internal class ContextDescriptor(private val original: ElementDescriptor, private val kClass: KClass<*>) :
    ElementDescriptor by original {

    /**
     * For example, a wrapped name "a" with class simpleName "B" gives "a<B>"; a class without a
     * simple name gives "a<null>".
     */
    override val name: String = "${original.name}<${kClass.simpleName}>"

    override fun equals(other: Any?): Boolean =
        other is ContextDescriptor && original == other.original && other.kClass == kClass

    override fun hashCode(): Int = 31 * kClass.hashCode() + name.hashCode()

    override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $original)"
}
