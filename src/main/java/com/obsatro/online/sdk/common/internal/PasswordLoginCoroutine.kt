package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.tallerio.api.model.User
import com.tallerio.myaccount.login_create_account.CreateAccountViewModel
import com.tallerio.myaccount.login_create_account.FragmentLogin
import kotlinx.coroutines.CoroutineScope

/**
 * The login: the phone number (or e-mail) and password on the screen go to the login, and the
 * screen shows what it answers; once logged in, the activity closes with RESULT_OK.
 */
class PasswordLoginCoroutine(private val fragment: FragmentLogin) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding ?: return
        val model = fragment.accountViewModel
        val password = binding.passwordEt.getInputText()
        val user = if (binding.phoneNumberEt.visibility == View.VISIBLE) {
            User(binding.phoneNumberEt.getNumber(), binding.phoneNumberEt.getCountryCode(), password)
        } else {
            User(binding.emailEt.getInputText(), null, password)
        }
        StartLoginContinuation(model, user).run()
        while (true) {
            val event = model.events.tryReceive().getOrNull() ?: break
            fragment.binding?.progressBar?.visibility =
                if (event == CreateAccountViewModel.Event.Loading) View.VISIBLE else View.GONE
            when (event) {
                CreateAccountViewModel.Event.Loading -> Unit
                CreateAccountViewModel.Event.LoggedIn -> {
                    // The user's cards and billing profile are checked first: a missing one leaves
                    // the map a message asking for them.
                    VerifyBillingAndPaymentCoroutine(model).run()
                    fragment.activity?.apply {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
                CreateAccountViewModel.Event.UserNotActive -> toast(
                    BundleUtils.getTranslation(fragment.context, "server_user_not_active", model.database.keyValueDao())
                )
                is CreateAccountViewModel.Event.ShowError -> toast(event.message)
                is CreateAccountViewModel.Event.ShowMessage -> toast(event.message)
                else -> Unit
            }
        }
    }

    private fun toast(message: String) {
        fragment.context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }
}
