/*
 * Describes a callable member for reflection: its name, parameters, return and type parameters,
 * visibility and modifiers, and two ways to invoke it.
 */
package com.obsatro.online.sdk.common.internal

import java.lang.reflect.InvocationTargetException
import kotlin.reflect.KType

interface ReflectCallable<out R> : fu2 {

    val name: String

    val parameters: List<pv2>

    val returnType: KType

    val typeParameters: List<TypeParameterInfo>

    val visibility: kw2

    val isAbstract: Boolean

    val isFinal: Boolean

    val isOpen: Boolean

    val isSuspend: Boolean

    /**
     * Calls this callable with the given arguments.
     */
    fun call(vararg args: Any?): R

    /**
     * Takes arguments keyed by parameter rather than by position.
     */
    @Throws(ka1::class, InstantiationException::class, InvocationTargetException::class)
    fun callBy(args: Map<pv2, Any?>): R
}
