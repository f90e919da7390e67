/*
 * Wraps a Java class and maps it to a reflected type marker according to its kind.
 */
package com.obsatro.online.sdk.common.internal

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

internal class ReflectClassType(
    name: Name,
    val javaType: Class<*>,
) : EnumDescriptor(name), ReflectTypeProvider {
    override fun readableType(): ReadableTypeMarker {
        val type: Type = javaType
        // Checks run in order: primitives first, then arrays, then wildcard types, and anything
        // else becomes a classifier type.
        return when {
            javaType.isPrimitive -> ReflectPrimitiveType(javaType)
            type is GenericArrayType || javaType.isArray -> ReflectArrayType(javaType)
            type is WildcardType -> ReflectWildcardType(type)
            else -> ReflectClassifierType(javaType)
        }
    }
}
