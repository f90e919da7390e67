/*
 * Base member scope that contributes nothing: lookups give null or empty lists, and the function
 * and variable name sets come from getContributedDescriptors, so they stay empty unless a subclass
 * overrides it.
 */
package com.obsatro.online.sdk.common.internal

internal abstract class EmptyMemberScope : MemberScope {
    /**
     * Null here, unlike the empty sets from the other name queries.
     */
    override fun getClassifierNames(): Set<Name>? = null

    override fun getContributedClassifier(name: Name, location: Releasable2?): ClassifierDescriptor? = null

    override fun getContributedVariables(name: Name, location: Releasable2?): Collection<NamedDescriptor> = emptyList()

    override fun getContributedFunctions(name: Name, location: Releasable2?): Collection<CallableDescriptor> = emptyList()

    override fun getContributedDescriptors(kindFilter: DescriptorKindFilter, nameFilter: (Name) -> Boolean): Collection<DeclarationDescriptor> = emptyList()

    /**
     * Keeps only named descriptors and collects their names into a set, so duplicates collapse.
     */
    override fun getFunctionNames(): Set<Name> =
            getContributedDescriptors(DescriptorKindFilter.FUNCTIONS, MemberScope.ALL_NAME_FILTER)
                    .filterIsInstance<NamedDescriptor>()
                    .mapTo(mutableSetOf()) { it.name }

    override fun getVariableNames(): Set<Name> =
            getContributedDescriptors(DescriptorKindFilter.VARIABLES, MemberScope.ALL_NAME_FILTER)
                    .filterIsInstance<NamedDescriptor>()
                    .mapTo(mutableSetOf()) { it.name }
}
