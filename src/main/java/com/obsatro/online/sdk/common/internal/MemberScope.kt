/*
 * Declares lookups of functions and variables by name and location, and the sets of function,
 * variable and classifier names. EmptyMemberScope reports every set as empty, and ACCEPT_ALL is a
 * filter that returns true for any name.
 */
package com.obsatro.online.sdk.common.internal

interface MemberScope : ResolutionScope {

    fun getContributedFunctions(
        name: Name,
        location: Releasable2
    ): Collection<CallableDescriptor>

    fun getFunctionNames(): Set<Name>

    fun getContributedVariables(
        name: Name,
        location: Releasable2
    ): Collection<VariableDescriptor>

    fun getVariableNames(): Set<Name>

    fun getClassifierNames(): Set<Name>?

    companion object Companion {
        val ACCEPT_ALL: (Name) -> Boolean = { true }
    }

    object EmptyMemberScope : MemberScopeImpl() {
        override fun getFunctionNames() = emptySet<Name>()
        override fun getVariableNames() = emptySet<Name>()
        override fun getClassifierNames() = emptySet<Name>()
    }
}
