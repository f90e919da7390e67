/*
 * Sends a password-recovery code request for the contact in the fragment's view model and follows
 * its results on the screen. The request runs on the IO dispatcher; the progress bar shows only
 * while Loading, Success opens the verification screen with the contact, and Error shows a
 * translated toast.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.gocharge.R
import com.tallerio.myaccount.login_create_account.ForgotPasswordFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Asks for a recovery code sent to the contact the screen holds (phone number or e-mail); once
 * sent, the verification screen takes the code and the new password.
 */
class ForgotPasswordRequestTask(private val fragment: ForgotPasswordFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = fragment.viewModel
        // A recovery number takes precedence, so the flow is by phone whenever one is set.
        val byPhone = model.recoveryNumber != null
        val contact = model.recoveryNumber ?: model.recoveryEmail.orEmpty()
        CreateUserRequest(contact, model.recoveryCountryCode.orEmpty(), model.recoveryEmail, model.firebaseRepository)
            .asFlow<GenericSuccessResponse>().flowOn(Dispatchers.IO).collect { result ->
                fragment.binding?.progressBar?.visibility =
                    if (result == EvsResult.Loading) View.VISIBLE else View.GONE
                // var5 joins country code and number for phone, e.g. 34 and 600111222 give
                // 34600111222; an e-mail goes unchanged.
                when (result) {
                    is EvsResult.Success -> NavHostFragment.findNavController(fragment).navigate(
                        R.id.verificationCodeForgotPasswordFragment,
                        bundleOf(
                            "var1" to contact,
                            "var4" to if (byPhone) "mobile" else "email",
                            "var5" to if (byPhone) model.recoveryCountryCode.orEmpty() + contact else contact
                        )
                    )
                    is EvsResult.Error -> fragment.context?.let {
                        val translations = model.database.keyValueDao()
                        // An empty translation of the server's message falls back to the generic
                        // error text.
                        val text = BundleUtils.getTranslation(it, result.message, translations)
                            .ifEmpty { BundleUtils.getTranslation(it, "generic_errorMessage", translations) }
                        Toast.makeText(it, text, Toast.LENGTH_LONG).show()
                    }
                    else -> Unit
                }
            }
    }
}
