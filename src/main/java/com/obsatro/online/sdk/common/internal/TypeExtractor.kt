package com.obsatro.online.sdk.common.internal

/**
 * A stateless singleton, so the one instance can be shared wherever a TypedElement must be mapped
 * to its type.
 */
internal object TypeExtractor : BaseLambda(1), SingleArgFunction<TypedElement, Any?> {
    override fun invoke(element: TypedElement): Any? = element.type
}
