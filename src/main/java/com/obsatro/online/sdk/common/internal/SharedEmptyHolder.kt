/*
 * Exposes one shared EMPTY MapHolder wrapping EmptyMap.INSTANCE.
 */
package com.obsatro.online.sdk.common.internal

interface SharedEmptyHolder<out V : Any> {
	companion object Instances {
		val EMPTY = MapHolder<Any>(EmptyMap.INSTANCE)
	}
}
