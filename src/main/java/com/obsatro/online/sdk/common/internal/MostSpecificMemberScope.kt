/*
 * Narrows a member scope so that overridable members, functions and variables are reduced by
 * selectMostSpecific, while other descriptors pass through. createScope combines the member scopes
 * of the given types and wraps the result only when more than one type contributes.
 */
package com.obsatro.online.sdk.common.internal

internal class MostSpecificMemberScope(
    private val delegate: MemberScope,
) : BaseMemberScope() {
    override fun getContributedDescriptors(
        kindFilter: KindFilter,
        nameFilter: (Name) -> Boolean,
    ): Collection<ScopeDescriptor> {
        val result =
            super.getContributedDescriptors(kindFilter, nameFilter)
        val overridableMembers = ArrayList<OverridableMember>()
        val others = ArrayList<ScopeDescriptor>()

        // Splits the results so that only OverridableMember entries are narrowed. The others are
        // appended after them unchanged, so the output lists overridable members first.
        for (e in result) {
            if (e is OverridableMember) {
                overridableMembers.add(e)
            } else {
                others.add(e)
            }
        }
        return overridableMembers.selectMostSpecific({ it }) + others
    }

    override fun getContributedFunctions(
        name: Name,
        location: Releasable2,
    ): Collection<CallableDescriptor> =
        super
            .getContributedFunctions(name, location)
            .selectMostSpecific({ it })

    override fun getContributedVariables(
        name: Name,
        location: Releasable2,
    ): Collection<VariableDescriptor> =
        super
            .getContributedVariables(name, location)
            .selectMostSpecific({ it })

    override fun getDelegate(): MemberScope = delegate

    companion object {
        fun createScope(
            message: String,
            types: Collection<AbstractTypeImpl>,
        ) = types
            .map(AbstractTypeImpl::memberScope)
            .toReadOnlyList()
            .let { typeScopes ->
                ScopeProviders.create(message, typeScopes)
                    .let { scope ->
                        if (typeScopes.size <= 1) {
                            scope
                        } else {
                            MostSpecificMemberScope(scope)
                        }
                    }
            }
    }
}
