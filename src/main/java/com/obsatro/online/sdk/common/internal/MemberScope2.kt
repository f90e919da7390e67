package com.obsatro.online.sdk.common.internal

/**
 * Lookup contract keyed by Name for classifiers, functions and variables, plus the set of names
 * each kind offers. NoOpScope answers every lookup with null or an empty collection, so it can
 * stand in wherever a scope with no members is needed.
 */
interface MemberScope2 {

    fun getContributedClassifier(name: Name): KotlinTypeMarker?

    fun getContributedFunctions(name: Name): Collection<CallableMember?>

    fun getContributedVariables(name: Name): VariableDescriptor?

    fun getFunctionNames(): Set<Name>

    fun getVariableNames(): Set<Name>

    /**
     * Unlike the function and variable name sets, this result is nullable, so callers must handle
     * null.
     */
    fun getClassifierNames(): Set<Name>?

    object NoOpScope : MemberScope2 {

        override fun getContributedClassifier(name: Name): KotlinTypeMarker? {
            return null
        }

        override fun getContributedFunctions(name: Name): Collection<CallableMember?> {
            return emptyList()
        }

        override fun getContributedVariables(name: Name): VariableDescriptor? {
            return null
        }

        override fun getFunctionNames(): Set<Name> {
            return emptySet()
        }

        override fun getVariableNames(): Set<Name> {
            return emptySet()
        }

        // NoOpScope returns an empty set here, not null, even though null is allowed.
        override fun getClassifierNames(): Set<Name>? {
            return emptySet()
        }
    }
}
