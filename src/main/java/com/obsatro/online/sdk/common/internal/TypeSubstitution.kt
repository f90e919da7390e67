/*
 * Base for substitutions that look up a projection by type constructor. A TypeInstance key is
 * reduced to its descriptor before lookup. The companion builds a concrete substitution from a
 * constructor's parameters and a list of arguments.
 */
package com.obsatro.online.sdk.common.internal

/**
 * Substitution that looks up type projections by type constructor.
 */
public abstract class TypeSubstitution : TypeSubstitutionBase() {
    override operator fun get(key: TypeInstance): TypeProjection? = getProjection(key.descriptor)

    public abstract fun getProjection(key: TypeConstructor): TypeProjection?

    public companion object Default {
        public fun create(type: TypeInstance): TypeSubstitutionBase = create(type.descriptor, type.parameters)

        public fun create(typeConstructor: TypeConstructor, arguments: List<TypeProjection>): TypeSubstitutionBase {
            val parameters = typeConstructor.parameters
            val lastParameter = parameters.lastOrNull()
            // When the last parameter is captured, a map keyed by each parameter's type
            // constructor is built instead of parallel arrays.
            return if (lastParameter?.isCaptured() == true) {
                MapSubstitution(
                    typeConstructor.parameters.map { it.typeConstructor() }
                        .zip(arguments)
                        .toMap(),
                    false
                )
            } else {
                // Parameters and arguments are paired by index in two arrays of possibly different
                // lengths.
                ParameterSubstitution(
                    parameters.toTypedArray(),
                    arguments.toTypedArray(),
                    false,
                )
            }
        }
    }
}
