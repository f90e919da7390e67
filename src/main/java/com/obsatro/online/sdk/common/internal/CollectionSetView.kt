/*
 * Gives a set its size by casting itself to BackedSetView and returning its backing collection's
 * size.
 */
package com.obsatro.online.sdk.common.internal

import java.util.AbstractSet

abstract class CollectionSetView<E> : AbstractSet<E>() {
    final override val size: Int
        get() {
            // A subclass that is not a BackedSetView throws ClassCastException here.
            val view = this as BackedSetView<*>
            val result: Int
            // Both branches return backing.size, so kind never changes the result.
            when (view.kind) {
                0 -> {
                    result = view.backing.size
                }
                else -> {
                    result = view.backing.size
                }
            }

            return result
        }
}
