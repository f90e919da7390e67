/*
 * Each invoke returns the type parameters collected from the owner.
 */
package com.obsatro.online.sdk.common.internal

internal class OwnerSupplier(private val owner: TypeParameterOwner) : LambdaBase(0), Function0<Any> {
	override fun invoke(): Any = collectTypeParameters(owner)
}
