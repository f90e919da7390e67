/*
 * Supplies the hosting activity's default view-model creation extras; requireActivity throws if
 * the fragment is not attached.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ChargerListExtrasSupplier(private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
