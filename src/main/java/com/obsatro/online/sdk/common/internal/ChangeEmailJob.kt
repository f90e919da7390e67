/*
 * Watches the account view model's logout state while the view is at least STARTED. ShowError
 * shows its message as a toast, and LoggedOut does nothing. Idle navigates from the continue
 * button to the verification code screen, passing the typed email as var1 and var3 set to true.
 * androidx repeatOnLifecycle cancels the collection when the view drops below STARTED and restarts
 * it on return, so run must be called from a coroutine scoped to the view.
 */
package com.obsatro.online.sdk.common.internal

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import com.tallerio.gocharge.R
import com.tallerio.myaccount.ChangeEmailFragment
import com.tallerio.myaccount.MyAccountViewModel

class ChangeEmailJob(private val fragment: ChangeEmailFragment) {
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.logoutState.collect {
                when (it) {
                    is MyAccountViewModel.LogoutState.ShowError -> {
                        Analytics.showToast(fragment.requireActivity(), it.message)
                    }
                    MyAccountViewModel.LogoutState.LoggedOut -> {}
                    MyAccountViewModel.LogoutState.Idle -> {
                        // binding!! throws when the fragment's binding is null, so Idle must only
                        // arrive while the view exists.
                        val button = fragment.binding!!.continueButton
                        val bundle = bundleOf(
                            "var1" to fragment.binding!!.emailInput.getInputText(),
                            "var3" to true
                        )
                        if (button != null) {
                            button.findNavController().navigate(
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
