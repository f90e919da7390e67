/*
 * Creates view models from a fixed list of initializer entries keyed by class. create runs every
 * entry whose class equals the requested one, passing the creation extras, and returns the last
 * instance produced. It throws when no entry matches.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializerFactory(
    vararg val initializers: ViewModelInitializerEntry<*>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null

        // The loop does not stop at the first match, so with duplicate entries for one class each
        // one runs, and the last one wins.
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                val instance = initializer.initializer.invoke(extras)
                // An instance of the wrong type becomes null through as?, and that ends in the
                // same exception as having no entry.
                viewModel = instance as? T
            }
        }
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }

}
