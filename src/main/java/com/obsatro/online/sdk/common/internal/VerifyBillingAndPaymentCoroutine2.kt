/*
 * Watches the login view model's verification state while the fragment is at least started. A
 * failure hides the progress bar and clears cookies only after the message dialog's listener
 * fires, while completion clears them at once.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewModel

fun LoginWebViewFragment.verifyBillingAndPaymentMethod() {
    lifecycleScope.launch {
        // Collection is cancelled when the fragment drops below STARTED and relaunched when it
        // returns.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.stateFlow.collect { state ->
                when (state) {
                    is LoginWebViewModel.VerificationState.Failed -> {
                        binding.progressBar.visibility = View.GONE
                        MessageDialogs.showMessageWithListener(requireActivity(), state.message) {
                            clearCookiesAndFinish()
                        }
                    }
                    LoginWebViewModel.VerificationState.Completed -> {
                        binding.progressBar.visibility = View.GONE
                        clearCookiesAndFinish()
                    }
                    else -> {}
                }
            }
        }
    }
}
