package com.obsatro.online.sdk.common.internal

/**
 * A value paired with its index.
 *
 * @property index the index of the value.
 * @property value the value.
 *
 * @constructor Creates an IndexedValue.
 *
 * @param index the index of the value.
 * @param value the value.
 */
public data class IndexedValue<out T>(public val index: Int, public val value: T)
