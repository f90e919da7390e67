package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Job

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

/**
 * initialState is stored as-is, so a null start value has to arrive already encoded as NULL;
 * _state itself is never null.
 */
class StateFlowImpl<T>(initialState: Any) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<T>, Flow<T>, FusibleFlow<T> {

    @Volatile
    private var _state: Any = initialState

    @JvmField
    var sequence = 0 // serializes updates, value update is in process when sequence is odd

    public override var value: T
        get() {
            val state = _state
            // NULL stands for a null value
            return (if (state === NULL) null else state) as T
        }
        public set(value) {
            val newState: Any = value ?: NULL
            var curSequence: Int
            var curSlots: Array<StateFlowSlot?>?
            synchronized(this) {
                // Uses ==, so an equal but distinct value is neither stored nor delivered.
                if (_state == newState) return // Don't do anything if value is not changing
                _state = newState
                curSequence = sequence
                if (curSequence and 1 == 0) { // even sequence means quiescent state flow (no ongoing update)
                    curSequence++ // make it odd
                    sequence = curSequence
                } else {
                    // update is already in process, notify it, and return
                    sequence = curSequence + 2 // change sequence to notify, keep it odd
                    return
                }
                curSlots = slots // read current reference to collectors under lock
            }
            /*
               Fire value updates outside of the lock to avoid deadlocks with unconfined coroutines.
               Loop until we're done firing all the changes. This is a sort of simple flat combining that
               ensures sequential firing of concurrent updates and avoids the storm of collector resumes
               when updates happen concurrently from many threads.
             */
            while (true) {
                // Benign race on element read from array
                curSlots?.forEach { slot ->
                    if (slot != null) {
                        // mark the slot as pending, resuming its collector if it is suspended
                        while (true) {
                            val state = slot._state ?: break // free slot, nothing to notify
                            if (state === PENDING) break // already pending
                            if (state === NONE) {
                                // A collector that is not suspended yet is marked PENDING, so its
                                // next getAndSet sees the update and skips suspending.
                                if (StateFlowSlot.stateUpdater.compareAndSet(slot, state, PENDING)) break
                            } else if (StateFlowSlot.stateUpdater.compareAndSet(slot, state, NONE)) {
                                // the slot held a suspended collector
                                (state as CancellableContinuationImpl<Unit>).resume(Unit)
                                break
                            }
                        }
                    }
                }
                // check if we have more updates
                synchronized(this) {
                    if (sequence == curSequence) { // nothing changed, we are done
                        sequence = curSequence + 1 // make sequence even again
                        return // done, updated
                    }
                    // reread everything for the next loop under the lock
                    curSequence = sequence
                    curSlots = slots
                }
            }
        }

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        val slot = allocateSlot()
        try {
            if (collector is SubscribedFlowCollector) collector.onSubscription()
            val collectorJob = coroutineContext[Job]
            // NULL is a non-null marker, so a null first value is still emitted; a plain null here
            // only means nothing has been emitted yet.
            var oldState: Any? = null // previously emitted T!! | NULL (null -- nothing emitted yet)
            // The loop is arranged so that it starts delivering current value without waiting first
            while (true) {
                // Here the coroutine could have waited for a while to be dispatched,
                // so we use the most recent state here to ensure the best possible conflation of stale values
                val newState = _state
                // always check for cancellation
                collectorJob?.ensureActive()
                // Conflate value emissions using equality
                if (oldState == null || oldState != newState) {
                    collector.emit((if (newState === NULL) null else newState) as T)
                    oldState = newState
                }
                // Note: if the suspension below is cancelled, then it bails out of this loop and calls freeSlot
                if (StateFlowSlot.stateUpdater.getAndSet(slot, NONE) !== PENDING) { // try fast-path without suspending first
                    // only suspend for new values when needed
                    suspendCancellableCoroutine<Unit> { cont ->
                        if (!StateFlowSlot.stateUpdater.compareAndSet(slot, NONE, cont)) {
                            // a new value arrived in the meantime
                            cont.resume(Unit)
                        }
                    }
                }
            }
        } finally {
            // collect never returns normally, so the slot is freed on cancellation or when emit
            // throws.
            freeSlot(slot)
        }
    }

    override suspend fun emit(value: T) {
        // Never suspends; it only assigns value.
        this.value = value
    }

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        fuseStateFlow(context, capacity, onBufferOverflow)

    override fun createSlot() = StateFlowSlot()

    override fun createSlotArray(): Array<StateFlowSlot?> = arrayOfNulls(2)
}
