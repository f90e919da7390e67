/*
 * Handles the two buttons of the verification screen. Action 0 goes back. Any other action sends
 * the new password and code, then reads the events the view model has queued and shows progress,
 * toasts or the way back to login.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.tallerio.gocharge.R
import com.tallerio.myaccount.login_create_account.CreateAccountViewModel
import com.tallerio.myaccount.login_create_account.VerificationCodeForgotPasswordFragment
import kotlinx.coroutines.launch

/**
 * The verification screen's clicks: 0 goes back, 1 sets the new password with the code; once
 * set, the login screen is shown again.
 */
class VerificationCodeClickListener(private val fragment: VerificationCodeForgotPasswordFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only 0 means back; every other value, not just 1, submits.
        if (action == 0) {
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            return
        }
        // With no binding nothing is sent.
        val binding = fragment.binding ?: return
        val model = fragment.viewModel
        // When the method is "mobile", the target fills the phone argument with the model's
        // country code and the e-mail argument is empty; otherwise the target goes in as the
        // e-mail and both phone arguments are empty. A null target becomes "".
        val byPhone = fragment.recoveryMethod == "mobile"
        val target = fragment.recoveryTarget
        fragment.lifecycleScope.launch {
            RecoveryPasswordCoroutine(
                model,
                binding.newPasswordMet.getInputText(),
                binding.codeMet.getInputText(),
                if (byPhone) "" else target.orEmpty(),
                if (byPhone) model.recoveryCountryCode.orEmpty() else "",
                if (byPhone) target.orEmpty() else ""
            ).invokeSuspend()
            while (true) {
                // tryReceive doesn't suspend. It takes only events already queued and stops at the
                // first empty or closed read.
                val event = model.events.tryReceive().getOrNull() ?: break
                // Each event sets the bar, so the last event decides; a Loading followed by
                // Success leaves it hidden.
                fragment.binding?.progressBar?.visibility =
                    if (event == CreateAccountViewModel.Event.Loading) View.VISIBLE else View.GONE
                when (event) {
                    is CreateAccountViewModel.Event.Success -> {
                        toast(event.message)
                        // With inclusive false, fragmentLogin stays on the stack as the top
                        // screen.
                        NavHostFragment.findNavController(fragment).popBackStack(R.id.fragmentLogin, false)
                    }
                    is CreateAccountViewModel.Event.Error -> toast(event.message)
                    else -> Unit
                }
            }
        }
    }

    private fun toast(message: String) {
        fragment.context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }
}
