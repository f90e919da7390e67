/*
 * A single-argument function object that returns the given TypedElement's type.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.jvm.internal.Lambda

internal object TypeExtractor : Lambda<Any?>(1), SingleArgFunction<TypedElement, Any?> {
    override fun invoke(element: TypedElement): Any? = element.type
}
