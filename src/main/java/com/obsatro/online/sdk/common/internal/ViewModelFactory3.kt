/*
 * Saved-state ViewModel factory that passes the application, repository and authSizeEstimator
 * along with the per-ViewModel SavedStateHandle.
 */
package com.obsatro.online.sdk.common.internal

import android.app.Application
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Factory for creating ViewModelImpl instances
 */
class ViewModelFactory3(
    owner: SavedStateRegistryOwner,
    private val application: Application,
    private val repository: Repository,
    private val authSizeEstimator: AuthSizeEstimator
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * key and modelClass are not consulted: every request yields a ViewModelImpl with an unchecked
     * cast to T. With null default args the handle holds only restored state.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        return ViewModelImpl(
            handle = handle,
            application = application,
            repository = repository,
            authSizeEstimator = authSizeEstimator
        ) as T
    }
}
