/*
 * Describes a serializable type: its name, kind, nullability and annotations, plus per-index
 * element names, annotations, optionality and nested descriptors, with getElementIndex mapping
 * names back.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.descriptors.SerialKind

interface ElementDescriptor {
    val name: String
    val isNullable: Boolean

    val elementsCount: Int

    fun getElementName(index: Int): String

    fun getElementAnnotations(index: Int): List<Annotation>

    val annotations: List<Annotation>

    fun getElementDescriptor(index: Int): ElementDescriptor

    fun isElementOptional(index: Int): Boolean
    fun getElementIndex(name: String): Int
    val kind: SerialKind

    val isInline: Boolean
}
