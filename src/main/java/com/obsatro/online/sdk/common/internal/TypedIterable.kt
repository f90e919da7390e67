/*
 * Lets implementers be used directly in for loops through the iterator operator.
 */
package com.obsatro.online.sdk.common.internal

interface TypedIterable<out T> {

    operator fun iterator(): Iterator<T>

}
