/*
 * Changes how a ChannelBase handles sends when kind is 0, and defers to the base for any other
 * kind. With kind 0, an offer the base rejects is queued as a buffered Send2 node instead of
 * failing. On close, each queued Send2 element goes to onUndeliveredElement, while other senders
 * are resumed with the close. The buffer is reported as always empty, and as full only for nonzero
 * kinds.
 */
package com.obsatro.online.sdk.common.internal

import java.util.ArrayList

class ChannelVariant<E>(
    onUndeliveredElement: ((E) -> Unit)?,
    /** Support variants of channel */
    private val kind: Int) : ChannelBase<E>(onUndeliveredElement) {

    override fun enqueueSend(element: Any?, closed: Closed<*>) {
        if (kind != 0) {
            super.enqueueSend(element, closed)
            return
        }
        // element is null, a single SendNode or an ArrayList of them; the list is walked from its
        // last index down to 0.
        var throwable: Throwable? = null
        if (element != null) {
            if (element !is ArrayList<*>) {
                val sender = element as SendNode
                if (sender is SendChannelBase.Send2<*>) {
                    throwable = onUndeliveredElement?.let { callUndeliveredElementCatching(it, sender.element, null) }
                } else {
                    sender.resumeWithClosed(closed)
                }
            } else {
                val queue = element as ArrayList<SendNode>
                for (i in queue.indices.reversed()) {
                    val sender = queue[i]
                    if (sender is SendChannelBase.Send2<*>) {
                        // Try to call `onUndeliveredElement` on all elements and report an exception if one occurs.
                        throwable = onUndeliveredElement?.let { callUndeliveredElementCatching(it, sender.element, throwable) }
                    } else {
                        sender.resumeWithClosed(closed)
                    }
                }
            }
        }

        // Any collected exception is thrown only after every queued sender has been handled.
        if (throwable != null) {
            throw throwable
        }
    }

    override fun offerInternal(element: E): Any {
        if (kind == 0) {
            while (true) {
                val result = super.offerInternal(element)
                when {
                    result === ChargingChartRenderer.offerSuccess -> {
                        return result
                    }

                    result === ChargingChartRenderer.offerFailed -> {
                        // Queue the element as a buffered send; retry the offer if a receiver is waiting
                        val head = queue
                        val sender = SendChannelBase.Send2(element)
                        var sendResult: Any?
                        while (true) {
                            // The loop appends at the tail unless the last node is a waiting
                            // receiver or a Closed marker; addNext fails when the tail changed
                            // meanwhile, so the loop rereads prevNode and tries again.
                            val previous = head.prevNode
                            if (previous is ReceiveOrClosed<*>) {
                                sendResult = previous
                                break
                            }
                            if (previous.addNext(sender, head)) {
                                sendResult = null
                                break
                            }
                        }
                        // A ReceiveOrClosed that is not Closed matches neither branch, so the
                        // outer loop calls offerInternal again, which can now hand the element to
                        // that receiver.
                        when (sendResult) {
                            null -> return ChargingChartRenderer.offerSuccess
                            is Closed<*> -> {
                                return sendResult
                            }
                        }
                    }

                    result is Closed<*> -> {
                        return result
                    }
                    else -> {
                        throw IllegalStateException("Invalid offerInternal result $result")
                    }
                }
            }
        } else {
            return super.offerInternal(element)
        }
    }

    override fun isBufferAlwaysFull() = kind != 0
    override fun isBufferFull() = kind != 0
    override fun isBufferAlwaysEmpty() = true
    override fun isBufferEmpty() = true

}
