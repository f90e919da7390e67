/*
 * Comparator that orders values by their own compareTo.
 */
package com.obsatro.online.sdk.common.internal

import java.util.Comparator

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    /**
     * Returns the ReverseOrderComparator object instead of wrapping this comparator.
     */
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
