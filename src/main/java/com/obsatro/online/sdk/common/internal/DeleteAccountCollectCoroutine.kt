/*
 * Collects the fragment view model's logouts flow, drops values that are not ProfileState, and
 * hands each remaining state to a DeleteAccountStateCollector for the same fragment.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.flow.filterIsInstance
import com.tallerio.myaccount.MyAccountViewModel
import com.tallerio.myaccount.EditAccountFragment

class DeleteAccountCollectCoroutine(
    private val fragment: EditAccountFragment,
) {
    suspend fun collect() {
        fragment.viewModel.logouts.filterIsInstance<MyAccountViewModel.ProfileState>()
            .collect(DeleteAccountStateCollector(fragment))
    }
}
