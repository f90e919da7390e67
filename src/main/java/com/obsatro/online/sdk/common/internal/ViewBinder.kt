package com.obsatro.online.sdk.common.internal

/**
 * Writes a T through an encoder; root describes the element written.
 */
interface ViewBinder<in T> {
    val root: ElementDescriptor
    fun bind(encoder: ValueEncoder, value: T)
}
