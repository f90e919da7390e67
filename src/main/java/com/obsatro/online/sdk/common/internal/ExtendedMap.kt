/*
 * Map contract with an extra snapshot() call returning an untyped value.
 */
package com.obsatro.online.sdk.common.internal

internal interface ExtendedMap<K, V> : Map<K, V> {

    fun snapshot(): Any?
}
