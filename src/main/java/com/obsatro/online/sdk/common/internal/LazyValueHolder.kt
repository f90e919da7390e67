/*
 * Hands the computation to the storage manager's createLazyState. A BaseMemberScope result is
 * replaced by its wrapped scope, and getValue invokes the stored lazy value.
 */
package com.obsatro.online.sdk.common.internal

class LazyValueHolder(
    storageManager: StateFlowFactory,
    computation: () -> MemberScope,
) : BaseMemberScope() {
    private val lazyValue = storageManager.createLazyState {
        val value = computation()
        if (value is BaseMemberScope) {
            return@createLazyState value.getWrappedScope()
        }
        return@createLazyState value
    }

    override fun getValue(): MemberScope = lazyValue()
}
