package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import com.tallerio.gocharge.R
import com.tallerio.myaccount.ChangeEmailFragment
import com.tallerio.myaccount.MyAccountViewModel

class ChangeEmailJob(private val fragment: ChangeEmailFragment) {
    suspend fun run() {
        UiUtils.repeatOnLifecycle(fragment.viewLifecycleOwner, Lifecycle.State.STARTED) {
            fragment.viewModel.logoutState.collect {
                when (it) {
                    is MyAccountViewModel.LogoutState.ShowError -> {
                        ToastUtils.showToast(fragment.requireActivity(), it.message)
                    }
                    MyAccountViewModel.LogoutState.LoggedOut -> {}
                    MyAccountViewModel.LogoutState.Idle -> {
                        // binding!! throws if the view binding has been cleared.
                        val button = fragment.binding!!.continueButton
                        // var1 carries the entered email; var3 is always true for this route.
                        val bundle = UiUtils.bundleOf(
                            "var1" to fragment.binding!!.emailInput.text(),
                            "var3" to true
                        )
                        // No navigation when continueButton is null.
                        if (button != null) {
                            NavigationUtils.findNavController(button).navigate(
                                R.id.action_changeEmailFragment_to_verificationCodeFragment2,
                                bundle
                            )
                        }
                    }
                }
            }
        }
    }
}
