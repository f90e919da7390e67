package com.obsatro.online.sdk.common.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation

/**
 * Collector slot of a [StateFlowImpl]: `_state` holds [BundleUtils.PENDING]
 * while the slot is taken and `null` while it is free.
 */
class AtomicStateQueue : QueueBase() {

  @JvmField
  @Volatile
  var _state: Any? = null

  override fun tryAdd(pending: Any?): Boolean {
    val payload = pending as StateFlowImpl
    if (_state != null) {
      return false
    }
    // Marks the slot taken; later tryAdd calls return false until takeContinuations frees it.
    _state = BundleUtils.PENDING
    return true
  }

  override fun takeContinuations(pending: Any?): Array<Continuation<Unit>> {
    val payload = pending as StateFlowImpl
    // Frees the slot through the field updater; the returned array is always empty.
    STATE_UPDATER.set(this, null)
    return ContinuationUtils.EMPTY
  }

  companion object {
    @JvmField
    val STATE_UPDATER: AtomicReferenceFieldUpdater<AtomicStateQueue, Any?> =
      AtomicReferenceFieldUpdater.newUpdater(
        AtomicStateQueue::class.java,
        Any::class.java,
        "_state",
      )
  }
}
