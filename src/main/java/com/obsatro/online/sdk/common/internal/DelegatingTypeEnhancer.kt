/*
 * Forwards the four overridden TypeEnhancer calls unchanged to delegate; because they are final,
 * subclasses can add members but cannot alter these answers.
 */
package com.obsatro.online.sdk.common.internal

open class DelegatingTypeEnhancer(val delegate: TypeEnhancer) : TypeEnhancer() {
    final override fun isNullable(): Boolean = delegate.isNullable()

    final override fun withAnnotations(annotations: AnnotationSet): AnnotationSet {
        return delegate.withAnnotations(annotations)
    }

    final override fun isFlexible(): Boolean = delegate.isFlexible()

    final override fun convertTopLevelType(topLevelType: TypeModel, position: TypePosition): TypeModel {
        return delegate.convertTopLevelType(topLevelType, position)
    }
}
