/*
 * Supplies the hosting activity's ViewModelStore, so view models kept there are shared by that
 * activity's fragments.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FragmentViewModelStoreGetter(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
