/*
 * Orders comparable values largest first by swapping the operands, and reverses to
 * NaturalOrderComparator.
 */
package com.obsatro.online.sdk.common.internal

import java.util.Comparator

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
