/*
 * Reads its arguments once in onCreate and, by isChange, sends the typed code to one of two
 * activity-scoped view models: CreateAccountViewModel for a new account's activation, or
 * MyAccountViewModel for a contact change. Whether number is null then chooses between the phone
 * path and the e-mail path, both when checking the code and when asking for it again. The screen
 * follows only the state streams of the view model its path uses. They are collected only while
 * the view is at least STARTED and start again on each return, and their outcomes choose the next
 * screen.
 */
package com.tallerio.myaccount.login_create_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.obsatro.online.sdk.common.internal.Analytics
import com.obsatro.online.sdk.common.internal.VerificationCodeHiltFragment
import com.obsatro.online.sdk.common.internal.ResendCodeCoroutine
import com.obsatro.online.sdk.common.internal.SmsRetrieverHelper
import com.obsatro.online.sdk.common.internal.changeEmail
import com.tallerio.api.model.request.ValidationCodeRequest
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentVerificationCodeBinding
import com.tallerio.myaccount.MyAccountViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The code the server sent: it activates a new account (after CreateAccountFragment, whose
 * UiStateCollector hands in the phone as var4 and var5, or its message as var1), or confirms a new
 * phone number (var4, var5) or e-mail (var1) of the signed-in account (var3 true, from
 * ChangePhoneNumberFragment and ChangeEmailFragment). Its link asks for the code again.
 */
class VerificationCodeFragment : VerificationCodeHiltFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var binding: FragmentVerificationCodeBinding? = null
    var message: String? = null
    var isChange = false
    var countryCode: String? = null
    var number: String? = null

    val accountViewModel by activityViewModels<CreateAccountViewModel>()
    val myAccountViewModel by activityViewModels<MyAccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        message = arguments?.getString("var1")
        // A missing var3 counts as false, so a screen opened without it checks an activation code.
        isChange = arguments?.getBoolean("var3") == true
        countryCode = arguments?.getString("var4")
        number = arguments?.getString("var5")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val verificationBinding = FragmentVerificationCodeBinding.inflate(inflater, container, false)
        binding = verificationBinding
        return verificationBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        b.subTitle.setTranslatedText(if (number != null) "verificationCode_subTitle_phone" else "verificationCode_subTitle_email")
        // Only for an activation by e-mail does var1 replace the subtitle; in a change, var1 holds
        // the new e-mail address, not a message.
        if (!isChange && number == null) message?.let { b.subTitle.setLocalText(it) }
        b.codeMet.setInterceptorClick(b.touchInterceptor)
        // Runs after each edit: next is enabled only when the field holds a non-blank code.
        b.codeMet.editText.doAfterTextChanged { b.nextBt.isEnabled = !it.isNullOrBlank() }
        b.arrowBackBt.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        b.nextBt.setOnClickListener { sendCode(b.codeMet.getInputText().trim()) }
        b.resendCodeTv.setOnClickListener { resendCode() }
        // A code read from an incoming SMS is written into the field, and that edit enables next
        // through the listener above; binding is looked up at that moment because the view may
        // already be gone.
        SmsRetrieverHelper.startListening(requireActivity(), object : SmsRetrieverHelper.SmsCodeListener {
            override fun onSmsCodeReceived(code: String?) { binding?.codeMet?.editText?.setText(code) }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled on STOPPED and started again on STARTED, so a returning
            // screen receives states again without collecting twice.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (isChange) launch { collectChange() } else {
                    launch { collectActivation() }
                    launch { collectResend() }
                }
            }
        }
    }

    private fun sendCode(code: String) {
        if (isChange) {
            // The e-mail is sent only when no phone number was handed in, so a single change
            // confirms either the phone or the e-mail, never both.
            myAccountViewModel.confirmChange(code, if (number == null) message else null, countryCode, number)
        } else {
            // An activation by phone sends no e-mail. An activation by e-mail sends the address of
            // the user this sign-up flow holds, and number is then null.
            val email = if (number == null) accountViewModel.user?.getEmail() else null
            accountViewModel.validateCode(ValidationCodeRequest(code, email, countryCode, number))
        }
    }

    private fun resendCode() {
        val phone = number
        when {
            // Missing values are sent as empty strings; accountId is the value registerUser stored
            // when it created the account.
            !isChange -> accountViewModel.viewModelScope.launch(
                block = ResendCodeCoroutine(accountViewModel, countryCode ?: "", phone ?: "", accountViewModel.accountId ?: "")
            )
            // A change asks for its code again by repeating the same request: the phone change
            // with its prefix or, with no phone, the e-mail change using the address from var1.
            phone != null -> myAccountViewModel.changePhoneNumber(countryCode to phone)
            else -> message?.let { email -> myAccountViewModel.viewModelScope.launch { myAccountViewModel.changeEmail(email) } }
        }
    }

    private fun showProgress(show: Boolean) {
        binding?.progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The new account's activation: once active, its owner signs in. */
    private suspend fun collectActivation() {
        // A successful check leads to the login screen, where the now active account signs in; the
        // progress bar shows only while the state is Loading.
        accountViewModel.activationState.collect { state ->
            showProgress(state == CreateAccountViewModel.UiState.Loading)
            when (state) {
                is CreateAccountViewModel.UiState.Success -> {
                    Analytics.showToast(requireActivity(), state.message)
                    findNavController().navigate(R.id.fragmentLogin)
                }
                is CreateAccountViewModel.UiState.ShowToast -> Analytics.showToast(requireActivity(), state.message)
                is CreateAccountViewModel.UiState.ShowMessage -> Analytics.showMessage(requireContext(), state.message)
                CreateAccountViewModel.UiState.Loading -> {}
            }
        }
    }

    /** The activation code sent again (ResendCodeCoroutine). */
    private suspend fun collectResend() {
        // events is a Channel, so each event reaches only one receiver. This screen shows the
        // resend's Success and Error and ignores the rest.
        accountViewModel.events.receiveAsFlow().collect { event ->
            showProgress(event == CreateAccountViewModel.Event.Loading)
            when (event) {
                is CreateAccountViewModel.Event.Success -> Analytics.showToast(requireActivity(), event.message)
                is CreateAccountViewModel.Event.Error -> Analytics.showToast(requireActivity(), event.message)
                else -> {}
            }
        }
    }

    /**
     * The new phone number or e-mail: once it holds, back to the edit screen, which shows it. The
     * code asked for again answers as the first request did.
     */
    private suspend fun collectChange(): Unit = coroutineScope {
        // Both side streams run as children of this coroutineScope, so they stop together with the
        // save collector when the lifecycle leaves STARTED.
        launch {
            myAccountViewModel.refreshState.collect { state ->
                if (state is MyAccountViewModel.RefreshState.ShowError) Analytics.showToast(requireActivity(), state.message)
            }
        }
        launch {
            myAccountViewModel.logoutState.collect { state ->
                if (state is MyAccountViewModel.LogoutState.ShowError) Analytics.showToast(requireActivity(), state.message)
            }
        }
        myAccountViewModel.saves.collect { state ->
            showProgress(state == MyAccountViewModel.SaveState.Saving)
            when (state) {
                is MyAccountViewModel.SaveState.ShowError -> Analytics.showToast(requireActivity(), state.message)
                // The pop is not inclusive: the edit screen stays and becomes the top, and every
                // screen above it, this one included, is removed.
                MyAccountViewModel.SaveState.Idle -> findNavController().popBackStack(R.id.editAccountFragment, false)
            }
        }
    }
}
