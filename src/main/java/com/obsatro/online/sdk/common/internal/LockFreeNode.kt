package com.obsatro.online.sdk.common.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Doubly linked lock-free list node. A node on its own links to itself; _next can also hold a
 * RemovedRef, marking this node removed, or an OpDescriptor for a pending operation.
 */
open class LockFreeNode {
    @Volatile
    @JvmField
    var _next: Any = this // next node, RemovedRef or OpDescriptor

    @Volatile
    @JvmField
    var _prev: Any = this // previous node

    @Volatile
    private var _removedRef: Any? = null // lazily cached removed ref to this

    companion object {
        @JvmField
        val nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Any::class.java, "_next")
        @JvmField
        val prevUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Any::class.java, "_prev")
        @JvmField
        val removedRefUpdater =
            AtomicReferenceFieldUpdater.newUpdater(
                LockFreeNode::class.java,
                Any::class.java,
                "_removedRef"
            )
    }

    fun insertAfter(node: LockFreeNode, next: LockFreeNode): Boolean {
        // Prev and next are set before the CAS publishes the node, so any thread that reaches the
        // node sees both links already set.
        prevUpdater.lazySet(node, this) // keep remove invariant
        nextUpdater.lazySet(node, next)
        // Fails when this.next is no longer next; the caller must reread and retry.
        if (!nextUpdater.compareAndSet(this, next, node)) return false // retry operation
        node.correctPrev(next) // fixes next's prev
        return true
    }

    // Finds the node whose next is this one and stores it in _prev; null when this node is removed
    fun findPrev(): LockFreeNode? {
        retry@ while (true) { // lock-free loop on prev
            // _prev is only a hint. The walk goes forward from it until it finds the node whose
            // next is this one.
            val prev = _prev as LockFreeNode // doesn't have to be linked/current
            var node: LockFreeNode = prev
            var last: LockFreeNode? = null // node seen before the current one
            while (true) {
                val next: Any? = node._next
                if (next === this) {
                    if (prev === node) return node
                    if (!prevUpdater.compareAndSet(this, prev, node)) continue@retry
                    return node
                }
                if (isRemoved) return null // this node was removed, nothing to do with it
                if (next == null) return node
                if (next is OpDescriptor) {
                    next.perform(node) // help operation and retry
                    continue@retry
                }
                // The current node is removed. Unlink it through last when known; otherwise step
                // back via its _prev and try again.
                if (next is RemovedRef) {
                    if (last != null) {
                        // unlink the removed node
                        if (!nextUpdater.compareAndSet(last, node, next.ref)) continue@retry
                        node = last
                        last = null
                    } else {
                        node = node._prev as LockFreeNode
                    }
                    continue
                }
                last = node
                node = next as LockFreeNode
            }
        }
    }

    fun correctPrev(otherNext: LockFreeNode) {
        while (true) { // lock-free loop on next.prev
            val otherPrev = otherNext._prev as LockFreeNode
            // check if "next" is still our next
            if (getNext() !== otherNext) {
                return // nothing to do here: next is moving away or removed
            }
            // still our next --> try fixing next.prev
            if (prevUpdater.compareAndSet(otherNext, otherPrev, this)) {
                // If this node was removed after the prev update, otherNext now points back at a
                // removed node, so findPrev repairs it.
                if (isRemoved) {
                    // this node was removed meanwhile, let next find its real prev
                    otherNext.findPrev()
                }
                return
            }
        }
    }

    fun getNext(): Any {
        while (true) { // helps pending operations until next is not one of them
            val next = _next
            if (next !is OpDescriptor) return next
            next.perform(this)
        }
    }

    fun nextNode(): LockFreeNode {
        val next = getNext()
        return (next as? RemovedRef)?.ref ?: next as LockFreeNode
    }

    /**
     * Returns the previous node; when [findPrev] fails, walks back over removed nodes.
     */
    fun findPrevNode(): LockFreeNode {
        findPrev()?.let { return it }
        // findPrev returned null, so this node is removed. Step back until a live node is reached.
        var node = _prev as LockFreeNode
        while (node.isRemoved) {
            node = node._prev as LockFreeNode
        }
        return node
    }

    // completes removal from the last removed node of a chain of removed nodes
    fun helpRemove() {
        // Follow the chain of removed nodes to its end. findPrev from there unlinks the whole
        // chain.
        var node: LockFreeNode = this
        while (true) {
            val next = node.getNext()
            if (next !is RemovedRef) break
            node = next.ref
        }
        node.findPrev()
    }

    fun helpRemovePrev() {
        (getNext() as RemovedRef).ref.helpRemove()
    }

    open val isRemoved: Boolean get() = getNext() is RemovedRef

    /**
     * Reading this calls tryRemove, so it marks the node removed. It is true only when this call
     * did the marking.
     */
    open val isDeleted: Boolean get() = tryRemove() == null

    // returns null when this call marked the node as removed
    fun tryRemove(): LockFreeNode? {
        while (true) { // lock-free loop on next
            val next = getNext()
            if (next is RemovedRef) return next.ref // was already marked as removed
            // A self-linked node is in no list, so it is returned and not marked.
            if (next === this) return this
            val nextNode = next as LockFreeNode
            // The RemovedRef is cached on the successor, so later marks pointing at it can reuse
            // the same instance.
            var removedRef = nextNode._removedRef as RemovedRef?
            if (removedRef == null) {
                removedRef = RemovedRef(nextNode)
                removedRefUpdater.lazySet(nextNode, removedRef)
            }
            if (nextUpdater.compareAndSet(this, next, removedRef)) {
                // was marked successfully, now let next fix its prev
                nextNode.findPrev()
                return null
            }
        }
    }

    // 0: not inserted, 1: inserted, 2: inserted and the operation returned a result
    fun tryInsertOp(node: LockFreeNode, next: LockFreeNode, op: RemoveOp): Int {
        prevUpdater.lazySet(node, this)
        nextUpdater.lazySet(node, next)
        op.otherNext = next
        // Returns 0 if this.next changed. otherNext is recorded before the CAS, so complete can
        // restore it on failure.
        if (!nextUpdater.compareAndSet(this, next, op)) {
            return 0
        }

        return if (op.perform(this) != null) 2 else 1
    }

    override fun toString(): String = "${NameReference(this)}@${CoroutineUtils.hexAddress(this)}"

    class NameReference(receiver: Any) : BoundReference(receiver)

    abstract class RemoveOp(@JvmField val newNode: LockFreeNode) : AtomicOperation() {
        @JvmField
        var otherNext: LockFreeNode? = null

        final override fun complete(affected: Any?, failure: Any?) {
            val node = affected as LockFreeNode
            val success = failure == null
            // On success newNode replaces the descriptor; on failure otherNext is put back. prev
            // is only fixed when this call's CAS succeeded.
            val update = if (success) newNode else otherNext
            if (update != null) {
                if (nextUpdater.compareAndSet(node, this, update) && success) {
                    newNode.correctPrev(otherNext!!)
                }
            }
        }
    }
}
