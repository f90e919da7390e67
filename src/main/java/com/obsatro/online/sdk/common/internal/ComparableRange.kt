/*
 * Declares a range by its start and inclusive end values.
 */
package com.obsatro.online.sdk.common.internal

public interface ComparableRange<T : Comparable<T>> {
    public fun getStart(): T

    public fun getEndInclusive(): T
}
