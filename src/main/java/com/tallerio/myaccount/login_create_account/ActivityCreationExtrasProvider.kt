/*
 * Returns the host activity's default CreationExtras on each call, so view models built with it
 * get activity-level defaults; it throws from requireActivity before attach.
 */
package com.tallerio.myaccount.login_create_account

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(fragment: Fragment) : () -> CreationExtras {

    private val fragment: Fragment

    init {
        this.fragment = fragment
    }

    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
