/*
 * Zero-argument function that returns InstanceHolder.shared on each call.
 */
package com.obsatro.online.sdk.common.internal

object ObjectInstanceSupplier : FunctionBase<Any?>(0), Function0<Any?> {
	override fun invoke(): Any? {
		val instance: InstanceHolder = InstanceHolder.INSTANCE
		return InstanceHolder.shared
	}
}
