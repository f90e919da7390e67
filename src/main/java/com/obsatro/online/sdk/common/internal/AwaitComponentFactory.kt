package com.obsatro.online.sdk.common.internal

import android.app.Application
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.adyen.checkout.await.AwaitComponent

/**
 * [AwaitComponent] factory to be used to create the instance.
 *
 * @param savedStateRegistryOwner The [SavedStateRegistryOwner].
 * @param application The [Application].
 * @param config The [AwaitConfig].
 */
internal class AwaitComponentFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    private val application: Application,
    private val config: AwaitConfig,
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, null) {

    /**
     * The key and modelClass are ignored, so only AwaitComponent may be requested from this
     * factory.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // The saved-state handle lets the component's state survive recreation.
        return AwaitComponent(handle, application, config) as T
    }
}
