/*
 * A comparable range that can also report whether it is empty and whether it is sorted.
 */
package com.obsatro.online.sdk.common.internal

internal interface SortedCollection<T : Comparable<T>> : ComparableRange<T> {

    val isEmpty: Boolean

    val isSorted: Boolean
}
