/*
 * Wraps an ElementDescriptor that is built only on first use. The initializer runs on the first
 * forwarded call, and its result is reused after that. Name, kind and element queries forward to
 * it, while nullability, inline status and its own annotations are fixed here.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.descriptors.SerialKind

internal class LazySerialDescriptor(initializer: () -> ElementDescriptor) : ElementDescriptor {
    /**
     * Kotlin's default lazy mode is synchronized, so the initializer runs at most once across
     * threads; if it throws, the next access tries again.
     */
    private val lazyDescriptor by lazy(initializer)

    private val valueDescriptor: ElementDescriptor
        get() = lazyDescriptor

    override val name: String
        get() = valueDescriptor.name

    /**
     * Fixed to false, not forwarded, so the wrapped descriptor's nullability never shows through.
     */
    override val isNullable: Boolean
        get() = false

    override val isInline: Boolean
        get() = false

    override fun getElementIndex(name: String): Int {
        return valueDescriptor.getElementIndex(name)
    }

    override val elementsCount: Int
        get() = valueDescriptor.elementsCount

    override fun getElementName(index: Int): String {
        return valueDescriptor.getElementName(index)
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        return valueDescriptor.getElementAnnotations(index)
    }

    override fun getElementDescriptor(index: Int): ElementDescriptor {
        return valueDescriptor.getElementDescriptor(index)
    }

    override fun isElementOptional(index: Int): Boolean {
        return valueDescriptor.isElementOptional(index)
    }

    override val kind: SerialKind
        get() = valueDescriptor.kind

    /**
     * Always empty for the wrapper itself; per-element annotations still come from the wrapped
     * descriptor.
     */
    override val annotations: List<Annotation>
        get() = listOf()
}
