/*
 * Returns a CheckoutViewModel built from the state handle plus the stored application and
 * repository, whatever key or class is requested.
 */
package com.obsatro.online.sdk.common.internal

import android.app.Application

internal class CheckoutViewModelFactory(owner: StateRegistryOwner, private val application: Application, private val repository: CheckoutRepository) :
    androidx.lifecycle.a(owner, null) {

    override fun <T : ViewModel> c(key: String, modelClass: Class<T>, handle: StateHandle): T {
        return CheckoutViewModel(handle, application, repository) as T
    }

}
