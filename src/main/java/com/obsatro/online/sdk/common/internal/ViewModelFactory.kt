package com.obsatro.online.sdk.common.internal

/**
 * Creates [BaseViewModel] instances for [ComponentManager] managers.
 */
fun interface ViewModelFactory<T : BaseViewModel> {
    /**
     * A fun interface, so a lambda taking the manager can be passed as the factory.
     */
    fun create(manager: ComponentManager): T
}
