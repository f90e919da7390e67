/*
 * Holds a lower and an upper value of one type as an immutable pair.
 */
package com.obsatro.online.sdk.common.internal

data class ApproximationBounds<T>(val lower: T, val upper: T)
