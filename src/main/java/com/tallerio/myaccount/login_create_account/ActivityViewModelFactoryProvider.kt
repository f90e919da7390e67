/*
 * Returns the host activity's default ViewModelProvider.Factory on each call, so a fragment builds
 * view models exactly as its activity would; the fragment must be attached.
 */
package com.tallerio.myaccount.login_create_account

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(fragment: Fragment) :
    () -> ViewModelProvider.Factory {

    private val fragment: Fragment

    init {
        this.fragment = fragment
    }

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
