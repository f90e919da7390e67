/*
 * Contract for writing a value of type T to a kotlinx serialization Encoder, described by its root
 * ElementDescriptor.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.encoding.Encoder

interface ViewBinder<in T> {
    val root: ElementDescriptor
    fun bind(encoder: Encoder, value: T)
}
