package com.obsatro.online.sdk.common.internal

/**
 * One shared empty instance whose iterator never yields an element.
 */
object EmptyIterable : TypedIterable<Nothing>, IterableContract {
    override fun iterator(): Iterator<Nothing> = NoElementsIterator

    // Slicing an empty instance yields the same empty instance.
    override fun at(index: Int): TypedIterable<Nothing> = this
}
