/*
 * Base type substitution whose defaults leave annotations and top-level types unchanged and report
 * no approximation or contravariance; subclasses supply substitute. EMPTY is a shared instance
 * that substitutes nothing.
 */
package com.obsatro.online.sdk.common.internal

abstract class TypeSubstitution2 {

    abstract fun substitute(type: AbstractTypeImpl): TypeProjection?

    open fun isEmptySubstitution(): Boolean {
        return this is Empty
    }

    open fun isApproximating(): Boolean = false

    open fun isContravariant(): Boolean = false

    open fun filterAnnotations(annotations: Annotations): Annotations {
        return annotations
    }

    open fun substituteTopLevel(
        topLevelType: AbstractTypeImpl,
        position: Variance,
    ): AbstractTypeImpl {
        return topLevelType
    }

    private object Empty : TypeSubstitution2() {
        /**
         * Returning null means no type is ever replaced.
         */
        override fun substitute(type: AbstractTypeImpl): TypeProjection? = null
        override fun toString() = "Empty TypeSubstitution"
    }

    companion object {
        val EMPTY : TypeSubstitution2 = Empty
    }
}
