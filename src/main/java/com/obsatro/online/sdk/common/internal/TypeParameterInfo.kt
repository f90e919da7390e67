package com.obsatro.online.sdk.common.internal

/**
 * Exposes a type parameter's name and its upper bounds.
 */
interface TypeParameterInfo : tu2 {
    val name: String

    val upperBounds: List<bw2>
}
