/*
 * Collects the view model's refresh state while the fragment's view is at least started, and
 * reacts to each state. An error becomes a toast, Idle navigates to verification with the entered
 * phone number, and Refreshed is ignored. The outer class restarts collection through
 * repeatOnLifecycle, the middle class attaches the collector to the flow, and the innermost
 * collector handles each emitted value.
 */
package com.obsatro.online.sdk.common.internal

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import com.tallerio.gocharge.R
import com.tallerio.myaccount.ChangePhoneNumberFragment
import com.tallerio.myaccount.MyAccountViewModel
import kotlinx.coroutines.flow.FlowCollector

class ChangePhoneNumberViewCollector(private val fragment: ChangePhoneNumberFragment){
    suspend fun collect() {
        // repeatOnLifecycle cancels the block when the view drops below STARTED and relaunches it
        // when the view starts again, so collection does not outlive the view.
        this.fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ChangePhoneNumberStateCollector(fragment).collect()
        }
    }

    class ChangePhoneNumberStateCollector(private val fragment: ChangePhoneNumberFragment){
        suspend fun collect() {
            fragment.getViewModel().refreshState.collect(ChangePhoneNumberResultCollector(fragment))
        }

        class ChangePhoneNumberResultCollector(private val fragment: ChangePhoneNumberFragment):
            FlowCollector<MyAccountViewModel.RefreshState> {
            override suspend fun emit(value: MyAccountViewModel.RefreshState) {
                when(value){
                    is MyAccountViewModel.RefreshState.ShowError -> {
                        Analytics.showToast(fragment.requireActivity(), value.message)
                    }
                    MyAccountViewModel.RefreshState.Refreshed -> {
                        Unit //operation unnecessary
                    }
                    MyAccountViewModel.RefreshState.Idle -> {
                        fragment.binding!!.apply {
                            val button = button
                            val phoneNumberString = phoneNumber.getCountryCode() to phoneNumber.getNumber()
                            // The bundle sets var3 to true and passes the country code and the
                            // number separately, as var4 and var5.
                            val bundle = bundleOf("var3" to true, "var4" to phoneNumberString.first, "var5" to phoneNumberString.second)
                            button?.findNavController()?.navigate(R.id.action_changePhoneNumberFragment_to_verificationCodeFragment2, bundle)
                        }
                    }
                }

            }

        }
    }
}
