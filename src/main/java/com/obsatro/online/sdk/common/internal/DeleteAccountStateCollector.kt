/*
 * Maps each ProfileState to the fragment's UI: Cancelled shows the progress bar, while ShowError
 * and Success hide it and show their message through Analytics.showMessage.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.myaccount.EditAccountFragment
import com.tallerio.myaccount.MyAccountViewModel
import kotlinx.coroutines.flow.FlowCollector

class DeleteAccountStateCollector(
    private val fragment: EditAccountFragment,
) : FlowCollector<MyAccountViewModel.ProfileState> {
    override suspend fun emit(value: MyAccountViewModel.ProfileState) {
        when (value) {
            is MyAccountViewModel.ProfileState.ShowError -> {
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the state arrives.
                Analytics.showMessage(fragment.requireContext(), value.message)
                fragment.binding.progressBar.visibility = View.GONE
            }
            MyAccountViewModel.ProfileState.Cancelled -> fragment.binding.progressBar.visibility = View.VISIBLE
            is MyAccountViewModel.ProfileState.Success -> {
                fragment.binding.progressBar.visibility = View.GONE
                Analytics.showMessage(fragment.requireContext(), value.message)
            }
        }
    }
}
