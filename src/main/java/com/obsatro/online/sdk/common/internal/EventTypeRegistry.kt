/*
 * Builds an ordered set of top-level ClassIds from six at2 entries; LinkedHashSet keeps list order
 * and drops repeats.
 */
package com.obsatro.online.sdk.common.internal

import java.util.LinkedHashSet

internal object EventTypeRegistry {
	private val TRACE_HANDLER: ClassId = ClassId.topLevel(at2.g)
	val eventTypes: LinkedHashSet<ClassId> = listOf(
		at2.a,
		at2.h,
		at2.i,
		at2.c,
		at2.d,
		at2.f
	).mapTo(LinkedHashSet<ClassId>()){ClassId.topLevel(it)}
}
