/*
 * One-time decision holder. The first caller to get a computed value into _consensus through
 * compare-and-set fixes the result for good. Every caller, including those whose own computation
 * lost the race, then runs onDecided with that single agreed value.
 */
package com.obsatro.online.sdk.common.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * One-shot operation that decides the consensus and handles its result.
 */
abstract class OnceResult<T> : OpHelper() {

    @Volatile
    private var _consensus: Any? = NO_DECISION

    /**
     * Performs operation.
     */
    final override fun decide(affected: Any?): Any? {
        var proposal = _consensus
        if (proposal == NO_DECISION) {
            val update = compute(affected as T)
            // Several threads may compute at once; the compare-and-set lets only the first store
            // its value, and the others adopt the stored one.
            proposal = if (consensusUpdater.compareAndSet(this, NO_DECISION, update)) {
                update
            } else {
                _consensus
            }
        }
        onDecided(affected as T, proposal)
        return proposal
    }

    abstract fun compute(affected: T): Any?

    abstract fun onDecided(affected: T, consensus: Any?)

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val consensusUpdater: AtomicReferenceFieldUpdater<OnceResult<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(OnceResult::class.java, Any::class.java, "_consensus")
                as AtomicReferenceFieldUpdater<OnceResult<*>, Any?>
    }
}
