package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Pairs a view-model class with the function that creates it from creation extras.
 */
class ViewModelInitializerEntry<T : ViewModel>(
    val clazz: Class<T>,
    val initializer: CreationExtras.() -> T
)
