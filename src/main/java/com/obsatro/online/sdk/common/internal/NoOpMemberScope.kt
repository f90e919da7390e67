/*
 * A base member scope whose resolution steps add nothing: signatures come back unchanged, there is
 * no dispatch receiver, and by default no undeclared functions are added.
 */
package com.obsatro.online.sdk.common.internal

internal abstract class NoOpMemberScope(context: ResolverContext) : MemberScopeImpl(context, null) {

    final override fun resolveSignature(
        method: CallableMember,
        itemsWithSignal: List<TypeParameterDescriptor>,
        returnType: AbstractTypeImpl,
        valueParameters: List<ValueParameterDescriptor>
    ): MemberScopeImpl.Result {
        // Hands the inputs back as they came, with an empty last list, so resolution changes
        // nothing.
        return MemberScopeImpl.Result(
            returnType, valueParameters,
            itemsWithSignal, emptyList()
        )
    }

    final override fun getDispatchReceiverParameter(): ReceiverParameter? = null

    override fun computeNonDeclaredFunctions(
        name: Name,
        functions: MutableCollection<CallableDescriptor>
    ) {
    }
}
