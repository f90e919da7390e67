/*
 * Stores a coroutine context as a chain of nodes, each holding one element and everything added
 * before it in left, ending in a non-combined context. Lookup, removal and folding all walk this
 * chain, and equality ignores element order.
 */
package com.obsatro.online.sdk.common.internal

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(private val left: CoroutineContext, private val element: Element) : CoroutineContext, Serializable {

    /**
     * Checks the newest element first, then walks left; the first non-combined left context
     * answers the lookup itself.
     */
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Folds the left side first, so operation sees elements oldest first.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning the same instance when nothing was removed lets callers detect no change
            // by identity.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 because the innermost node's left counts as one element; a chain of A, B, C
        // gives 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean = this[element.key] == element

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing sizes first makes the one-way containment check below enough for equality.
        if (other !is CombinedContext || other.size() != size()) return false
        var cur: CoroutineContext = this
        while (true) {
            when {
                cur is CombinedContext -> {
                    if (!other.contains(cur.element)) return false
                    cur = cur.left
                }

                else -> return other.contains(cur as Element)
            }
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
