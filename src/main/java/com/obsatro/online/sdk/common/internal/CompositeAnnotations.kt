/*
 * Combines several Annotations sources into one view that consults them in list order.
 * findAnnotation returns the first match found, and iteration yields every source's entries in
 * turn.
 */
package com.obsatro.online.sdk.common.internal

internal class CompositeAnnotations(private val annotations: List<Annotations>) : Annotations {
    constructor(vararg annotations: Annotations) : this(annotations.toList())

    override fun hasAnnotation(fqName: FqName): Boolean = annotations.asSequence().any { it.hasAnnotation(fqName) }
    /**
     * An empty source list counts as empty, because all over no elements is true.
     */
    override fun isEmpty(): Boolean = annotations.all { it.isEmpty() }
    override fun findAnnotation(fqName: FqName): TypedAnnotatedDeclaration? =
        annotations.asSequence().mapNotNull { it.findAnnotation(fqName) }.firstOrNull()
    override fun iterator(): Iterator<TypedAnnotatedDeclaration> =
        annotations.asSequence().flatMap { it.asSequence() }.iterator()
}
