/*
 * Contract for reading a T from a possibly null Decoder and for exposing its ElementDescriptor.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.encoding.Decoder

interface ValueLoader<T : Any?> {
    fun load(decoder: Decoder?): T

    fun getDescriptor(): ElementDescriptor
}
