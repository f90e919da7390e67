/*
 * Checks that a flow value is emitted from the collector's own coroutine context, one context
 * element at a time, in the shape of a fold step.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class ContextCheckAccumulator(
    @JvmField val owner: CollectorHolder<*>
) : (Int, CoroutineContext.Element) -> Int {
    /**
     * For each element other than the Job, the result is count + 1 only when the emission context
     * holds the same instance as the owner's context, and Int.MIN_VALUE otherwise, so one mismatch
     * marks the whole fold.
     */
    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val ownerNode = owner.context[key]
        if (key !== Job.Key) return if (element !== ownerNode) Int.MIN_VALUE else count + 1
        // Check context
        val ownerParent = ownerNode as Job?
        // Walk up through scoped coroutines until the collector's job or another job is reached
        var emissionParent: Job? = element as Job?
        while (true) {
            if (emissionParent == null) break
            // Scoped coroutines are skipped because they run inside the collector's coroutine, so
            // an emission from them still counts as coming from the owner.
            if (emissionParent === ownerParent || emissionParent !is ScopedCoroutine) break
            emissionParent = emissionParent.parentHandle?.parent
        }

        if (emissionParent !== ownerParent) {
            error(
                "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                    emissionParent + ", expected child of " + ownerParent +
                    ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
            )
        }
        // The Job adds to the count only when the owner's context has a Job, matching the elements
        // that the owner's context actually holds.
        return if (ownerParent != null) count + 1 else count
    }
}
