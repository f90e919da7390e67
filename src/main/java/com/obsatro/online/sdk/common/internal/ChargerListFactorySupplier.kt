/*
 * Supplies the hosting activity's default view-model factory; requireActivity throws while the
 * fragment is not attached.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ChargerListFactorySupplier(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
