/*
 * Read-only List<Int> view over an IntArray with no copying, so later writes to values show
 * through the list. RandomAccess tells generic algorithms to use indexed access. Searches scan the
 * array linearly.
 */
package com.obsatro.online.sdk.common.internal

import java.util.RandomAccess
import kotlin.collections.AbstractList

class IntArrayList(val values: IntArray) : AbstractList<Int>(), RandomAccess {

    override val size: Int get() = values.size

    override fun isEmpty(): Boolean = values.size == 0

    override fun get(index: Int): Int = values.get(index)

    override fun contains(element: Int): Boolean {
        return values.contains(element)
    }

    /**
     * Scans forward and returns the first match, or -1; for example, [4, 7, 4] gives 0 for 4.
     */
    override fun indexOf(element: Int): Int {
        val intElement = element.toInt()
        for ((index,value) in values.withIndex())
            if (intElement == value.toInt())
                return index

        return -1
    }

    /**
     * Scans backward, so [4, 7, 4] gives 2 for 4.
     */
    override fun lastIndexOf(element: Int): Int {
        val intElement = element.toInt()
        for(index in values.indices.reversed())
            if(intElement == values[index])
                return index

        return -1
    }
}
