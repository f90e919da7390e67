/*
 * Returns the host activity's ViewModelStore on each call, so view models created through it are
 * shared across that activity and outlive the fragment's own lifecycle.
 */
package com.tallerio.myaccount.login_create_account

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(fragment: Fragment) : () -> ViewModelStore {

    private val fragment: Fragment

    init {
        this.fragment = fragment
    }

    override fun invoke(): ViewModelStore {
        val viewModelStore = fragment.requireActivity().viewModelStore
        return viewModelStore
    }
}
