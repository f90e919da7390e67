/*
 * Drives a password-recovery form with a code field and two new-password fields. onCreate reads
 * three string arguments, onCreateView inflates the layout, checks thirteen required views and
 * stores the binding, and onViewCreated wires everything. Three text watchers keep the next button
 * enabled only while the new and confirm password fields match. The back and next clicks go to
 * VerificationCodeClickListener, while a keyboard listener and an SMS retriever are attached to
 * the activity. The SMS callback writes into the code field, which goes back through that field's
 * watcher. All of this runs through binding!!, valid only until onDestroyView.
 */
package com.tallerio.myaccount.login_create_account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.fragment.app.activityViewModels
import com.tallerio.components.MyButton
import com.tallerio.components.MyEditText
import com.tallerio.components.MyTextView
import com.tallerio.components.extra.PasswordDetailsView
import com.tallerio.gocharge.R
import androidx.viewbinding.ViewBindings
import com.obsatro.online.sdk.common.internal.HiltBaseVerificationFragment
import com.obsatro.online.sdk.common.internal.SmsRetrieverHelper
import com.obsatro.online.sdk.common.internal.PasswordFormKeyboardListener
import com.tallerio.gocharge.databinding.FragmentVerificationCodeForgotPasswordBinding
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import com.obsatro.online.sdk.common.internal.VerificationCodeClickListener

class VerificationCodeForgotPasswordFragment : HiltBaseVerificationFragment() {

    companion object{
        const val DEFAULT_INDEX = 0
    }

    /**
     * Non-null only from onCreateView to onDestroyView; watchers and the SMS callback that fire
     * after onDestroyView throw on binding!!.
     */
    var binding: FragmentVerificationCodeForgotPasswordBinding?= null
    var recoveryTarget: String ?= null
    var recoveryContact: String ?= null
    var recoveryMethod :String ?= null

    /**
     * Scoped to the activity, so other fragments of the same activity that ask for
     * CreateAccountViewModel get this same instance.
     */
    val viewModel by activityViewModels<CreateAccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value is null when the fragment has no arguments or the key is absent.
        recoveryTarget = arguments?.getString("var1")
        recoveryMethod = arguments?.getString("var4")
        recoveryContact = arguments?.getString("var5")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_verification_code_forgot_password, container, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = R.id.arrowBackBt
        val arrowBackBt = ViewBindings.findChildViewById<ImageView>(view, R.id.arrowBackBt)
        if (arrowBackBt != null) {
            missingId = R.id.codeMet
            val codeMet = ViewBindings.findChildViewById<MyEditText>(view, R.id.codeMet)
            if (codeMet != null) {
                missingId = R.id.confirmPasswordMet
                val confirmPasswordMet = ViewBindings.findChildViewById<MyEditText>(view, R.id.confirmPasswordMet)
                if (confirmPasswordMet != null) {
                    missingId = R.id.linearLayout2
                    val linearLayout2 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout2)
                    if (linearLayout2 != null) {
                        missingId = R.id.myScrollView
                        val myScrollView = ViewBindings.findChildViewById<ScrollView>(view, R.id.myScrollView)
                        if (myScrollView != null) {
                            missingId = R.id.newPasswordMet
                            val newPasswordMet = ViewBindings.findChildViewById<MyEditText>(view, R.id.newPasswordMet)
                            if (newPasswordMet != null) {
                                missingId = R.id.nextBt
                                val nextBt = ViewBindings.findChildViewById<MyButton>(view, R.id.nextBt)
                                if (nextBt != null) {
                                    missingId = R.id.passwordDetailsPdV
                                    val passwordDetailsPdV = ViewBindings.findChildViewById<PasswordDetailsView>(view, R.id.passwordDetailsPdV)
                                    if (passwordDetailsPdV != null) {
                                        missingId = R.id.progressBar
                                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                                        if (progressBar != null) {
                                            missingId = R.id.resendCodeTv
                                            val resendCodeTv = ViewBindings.findChildViewById<MyTextView>(view, R.id.resendCodeTv)
                                            if (resendCodeTv != null) {
                                                missingId = R.id.subTitle
                                                val subTitle = ViewBindings.findChildViewById<MyTextView>(view, R.id.subTitle)
                                                if (subTitle != null) {
                                                    missingId = R.id.title
                                                    val title = ViewBindings.findChildViewById<MyTextView>(view, R.id.title)
                                                    if (title != null) {
                                                        missingId = R.id.touchInterceptor
                                                        val touchInterceptor = ViewBindings.findChildViewById<FrameLayout>(view, R.id.touchInterceptor)
                                                        if (touchInterceptor != null) {
                                                            // Built only when all thirteen lookups are non-null;
                                                            // a root that is not a RelativeLayout throws
                                                            // ClassCastException.
                                                            val verificationBinding = FragmentVerificationCodeForgotPasswordBinding.bind(view as RelativeLayout)
                                                            binding = verificationBinding
                                                            return verificationBinding.root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; the recorded id becomes its full resource name in the
        // exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When hasFeature(107) returns true the phone subtitle key is used, otherwise the email
        // one.
        val isPhone = PreferenceUtils.hasFeature(107)
        val translationKey = if (isPhone) "recoverPassword_subTitle_phone" else "recoverPassword_subTitle_email"
        binding!!.subTitle.setTranslatedText(translationKey)

        // All three input fields are given the same touchInterceptor frame.
        binding!!.codeMet.setInterceptorClick(binding!!.touchInterceptor)
        binding!!.newPasswordMet.setInterceptorClick(binding!!.touchInterceptor)
        binding!!.confirmPasswordMet.setInterceptorClick(binding!!.touchInterceptor)

        // The back arrow and the next button share one listener type, told apart by the index 0 or
        // 1 passed with this fragment.
        binding!!.arrowBackBt.setOnClickListener(VerificationCodeClickListener(this, 0))

        // Editing the code re-runs the same password comparison used by the two password watchers.
        binding!!.codeMet.editText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                binding!!.nextBt.setEnabled(passwordsMatch())
            }
        })

        binding!!.newPasswordMet.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                binding!!.nextBt.setEnabled(passwordsMatch())
                // Each change passes the new password text to passwordDetailsPdV; a null editable
                // would be sent as the string "null" by Kotlin's toString on a nullable.
                binding!!.passwordDetailsPdV.setText(editable.toString())
            }
        })

        // Any exception from KeyboardVisibilityEvent.setEventListener is swallowed so that the listeners set
        // up below are still attached.
        try {
            // requireActivity throws IllegalStateException when the fragment is detached, and the
            // catch absorbs that too.
            KeyboardVisibilityEvent.setEventListener(requireActivity(), PasswordFormKeyboardListener(this, 18))
        } catch (ignored: Exception) { }

        // Editing the confirmation field re-checks the match, so the button follows changes on
        // either password field.
        binding!!.confirmPasswordMet.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                binding!!.nextBt.setEnabled(passwordsMatch())
            }
        })

        binding!!.nextBt.setOnClickListener(VerificationCodeClickListener(this, 1))

        // Fills the code field with a code received by SMS
        SmsRetrieverHelper.startListening(requireActivity(), object : SmsRetrieverHelper.SmsCodeListener {
            // Writing the code here triggers the code field's text watcher, which re-evaluates
            // whether the button is enabled.
            override fun onSmsCodeReceived(code: String?) { binding!!.codeMet.editText.setText(code) }
        })
    }

    /**
     * Compares the new and confirm password inputs with Kotlin ==, which uses equals and treats
     * two nulls as equal; e.g. "abc" and "abc" enable the button, "abc" and "abd" disable it.
     */
    private fun passwordsMatch(): Boolean {
        val code = binding!!.newPasswordMet.getInputText()
        val pass = binding!!.confirmPasswordMet.getInputText()
        return code == pass
    }

}
