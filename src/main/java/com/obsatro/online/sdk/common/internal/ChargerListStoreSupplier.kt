/*
 * Supplies the activity's view-model store, so the view model outlives this fragment and is
 * shared.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ChargerListStoreSupplier(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
