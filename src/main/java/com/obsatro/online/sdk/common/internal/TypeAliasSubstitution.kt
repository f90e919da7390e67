/*
 * Records one level of type-alias expansion: the alias, its arguments, and a map from each of its
 * type parameters to the matching argument, linked to the enclosing level through outer.
 */
package com.obsatro.online.sdk.common.internal

internal class TypeAliasSubstitution private constructor(
    val outer: TypeAliasSubstitution?,
    val descriptor: ScreenLayoutProvider,
    val arguments: List<TypeProjection>,
    val substitution: Map<TypeParameterDescriptor, TypeProjection>
) {
    /**
     * True if this level or any enclosing one is for the given descriptor; it checks this level
     * first, then recurses outward.
     */
    fun containsDescriptor(descriptor: ScreenLayoutProvider): Boolean {
        return this.descriptor == descriptor || outer?.containsDescriptor(descriptor) ?: false
    }

    companion object Companion {
        fun create(
            outer: TypeAliasSubstitution?,
            typeAliasDescriptor: ScreenLayoutProvider,
            arguments: List<TypeProjection>
        ): TypeAliasSubstitution {
            // Parameters are keyed by their original. zip stops at the shorter list, so 2
            // parameters with 3 arguments give 2 entries.
            return TypeAliasSubstitution(
                outer,
                typeAliasDescriptor,
                arguments,
                typeAliasDescriptor
                    .typeConstructor
                    .parameters
                    .map { it.original }
                    .zip(arguments)
                    .toMap()
            )
        }
    }
}
