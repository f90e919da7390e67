/*
 * Each invoke takes a type from the source's supplier and refines it through the target context.
 */
package com.obsatro.online.sdk.common.internal

internal class DelegatedSupplier(
    private val target: TypeSystemContext,
    private val source: DeferredTypeSource,
) : LambdaBase(0), Function0<Any> {
    override fun invoke(): Any = target.refineType(source.typeSupplier.invoke())
}
