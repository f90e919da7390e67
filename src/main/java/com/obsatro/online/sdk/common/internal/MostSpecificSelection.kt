/*
 * Reduces handles to the most specific member of each overridable group, plus any group member
 * that member cannot override. Each pass takes the first remaining handle and lets
 * collectOverridableGroup gather its group from remaining. The loop ends only if that call shrinks
 * remaining.
 */
package com.obsatro.online.sdk.common.internal

import java.util.LinkedList

internal fun <H> Collection<H>.selectMostSpecific(descriptorByHandle: (H) -> Descriptor): Collection<H> {
    // Zero or one handle is returned as the same collection, unchanged.
    if (size <= 1) {
        return this
    }

    val remaining = LinkedList(this)
    val result = SmallSet<H>()

    while (remaining.isNotEmpty()) {
        val first = remaining.first()
        val conflicting = SmallSet<H>()
        val overridable = collectOverridableGroup(first, remaining, descriptorByHandle) { conflicting.add(it) }
        if (overridable.size == 1 && conflicting.isEmpty()) {
            result.add(overridable.single())
        } else {
            val mostSpecific = overridable.findMostSpecific(descriptorByHandle)
            val mostSpecificDescriptor = descriptorByHandle(mostSpecific)
            for (handle in overridable) {
                if (!mostSpecificDescriptor.isOverridableBy(descriptorByHandle(handle))) {
                    conflicting.add(handle)
                }
            }
            if (conflicting.isNotEmpty()) {
                result.addAll(conflicting)
            }
            result.add(mostSpecific)
        }
    }

    return result
}
