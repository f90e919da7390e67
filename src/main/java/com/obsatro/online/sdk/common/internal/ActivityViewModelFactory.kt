/*
 * Builds the activity's view model with a saved-state handle seeded from the launching intent's
 * extras, so values passed in that intent can be read through the handle.
 */
package com.obsatro.online.sdk.common.internal

import androidx.activity.ComponentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class ActivityViewModelFactory(activity: ComponentActivity) :
    AbstractSavedStateViewModelFactory(activity, activity.intent.extras) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Every key and requested class get a new ActivityViewModel backed by a new
        // ActivityRepository.
        return ActivityViewModel(handle, ActivityRepository()) as T
    }
}
