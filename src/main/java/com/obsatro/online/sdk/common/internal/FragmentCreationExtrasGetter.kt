/*
 * Supplies the hosting activity's default view-model creation extras; calling it before the
 * fragment is attached throws.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class FragmentCreationExtrasGetter(
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
