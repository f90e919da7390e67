/*
 * Shows the password-recovery form, where the user enters either an e-mail or a phone number
 * depending on PreferenceUtils.hasFeature(107). onCreateView inflates the layout, checks that each
 * required child exists and keeps a FragmentForgotPasswordBinding in binding. onViewCreated then
 * uses that binding to toggle the two inputs, prefill the e-mail from the "var1" argument and wire
 * the listeners. The two text watchers re-run isFormValid after each edit to enable or disable
 * nextBt, and the back and next taps go to ForgotPasswordClickListener with codes 0 and 1. binding
 * is usable only between onCreateView and onDestroyView.
 */
package com.tallerio.myaccount.login_create_account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels

import com.tallerio.components.MyButton
import com.tallerio.components.MyEditText
import com.tallerio.components.MyPhoneNumber
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import androidx.viewbinding.ViewBindings
import com.obsatro.online.sdk.common.internal.ForgotPasswordClickListener
import com.obsatro.online.sdk.common.internal.ForgotPasswordHiltFragment
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import com.tallerio.gocharge.databinding.FragmentForgotPasswordBinding
import kotlinx.coroutines.Job

class ForgotPasswordFragment : ForgotPasswordHiltFragment() {

    /**
     * Scoped to the hosting activity by activityViewModels, so sibling fragments in that activity
     * see the same CreateAccountViewModel instance.
     */
    val viewModel: CreateAccountViewModel by activityViewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access in this class
     * relies on that window.
     */
    var binding: FragmentForgotPasswordBinding? = null
    var requestJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container, because the fragment manager attaches the
        // returned view itself.
        val view = inflater.inflate(R.layout.fragment_forgot_password, container, false)
        // id of the child view that is looked up next; reported when it is missing
        var missingId = R.id.arrowBackBt
        // Each child is looked up in turn, and missingId is moved forward just before each lookup.
        // For example, if nextBt is absent, the chain exits with missingId equal to R.id.nextBt.
        val arrowBackBt = ViewBindings.findChildViewById<ImageView>(view, R.id.arrowBackBt)
        if (arrowBackBt != null) {
            missingId = R.id.email_et
            val emailEt = ViewBindings.findChildViewById<MyEditText>(view, R.id.email_et)
            if (emailEt != null) {
                missingId = R.id.nextBt
                val nextBt = ViewBindings.findChildViewById<MyButton>(view, R.id.nextBt)
                if (nextBt != null) {
                    missingId = R.id.phoneNumberEt
                    val phoneNumberEt = ViewBindings.findChildViewById<MyPhoneNumber>(view, R.id.phoneNumberEt)
                    if (phoneNumberEt != null) {
                        missingId = R.id.progressBar
                        val progressBar = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.progressBar)
                        if (progressBar != null) {
                            missingId = R.id.subTitle
                            val subTitle = ViewBindings.findChildViewById<MyTextView>(view, R.id.subTitle)
                            if (subTitle != null) {
                                missingId = R.id.title
                                val title = ViewBindings.findChildViewById<MyTextView>(view, R.id.title)
                                if (title != null) {
                                    // The binding is created only after all seven children were
                                    // found; the cast throws ClassCastException if the layout root
                                    // is not a RelativeLayout.
                                    val newBinding = FragmentForgotPasswordBinding.bind(view as RelativeLayout)
                                    binding = newBinding
                                    return newBinding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Cancels any outstanding request job before the view goes away; the safe call skips a job
        // that was never set.
        requestJob?.cancel(null)
        super.onDestroyView()
        // Cleared after super so the binding is dropped with the view; any binding!! use from now
        // until the next onCreateView throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One flag chooses exactly one visible input and the matching subtitle key, so e-mail and
        // phone are never shown together.
        val isMobileBuild = PreferenceUtils.hasFeature(107)
        binding!!.emailEt.setVisibility(
            if (isMobileBuild) View.GONE else View.VISIBLE
        )
        binding!!.phoneNumberEt.setVisibility(
            if (isMobileBuild) View.VISIBLE else View.GONE
        )
        binding!!.subTitle.setTranslatedText(
            if (isMobileBuild) "forgotPassword_subTitle"
            else "recoverPassword_subTitle_email"
        )
        // takeIf turns an empty string into null, so a missing and an empty "var1" argument both
        // skip the prefill.
        val emailArg = arguments?.getString("var1")?.takeIf { it.isNotEmpty() }
        if (emailArg != null) {
            binding!!.emailEt.editText.setText(emailArg)
            // The text watchers are registered further down, so this setText fires none of them;
            // the button state is therefore set by hand here, from the e-mail field alone.
            binding!!.nextBt.setEnabled(binding!!.emailEt.isValid())
        }
        binding!!.arrowBackBt.setOnClickListener(ForgotPasswordClickListener(this, 0))
        // Only afterTextChanged does any work; the other two callbacks are required by TextWatcher
        // and left empty.
        binding!!.emailEt.editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Re-checks the whole form rather than this field alone, so a valid phone number
                // keeps the button enabled while the e-mail is being edited.
                binding!!.nextBt.setEnabled(isFormValid(this@ForgotPasswordFragment))
            }
        })
        // The phone input's inner EditText is found by R.id.editText, and the !! throws if that
        // child is missing.
        binding!!.phoneNumberEt.findViewById<EditText>(R.id.editText)!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding!!.nextBt.setEnabled(isFormValid(this@ForgotPasswordFragment))
            }
        })
        binding!!.nextBt.setOnClickListener(ForgotPasswordClickListener(this, 1))
    }

    companion object {
        const val INITIAL_VALUE = 0

        // A valid e-mail or a valid phone number is enough
        fun isFormValid(forgotFragment: ForgotPasswordFragment): Boolean {
            // Throws if called after onDestroyView, because binding is null then.
            val binding = forgotFragment.binding!!
            // phoneNumberEt.validate() runs only when the e-mail is invalid. With a valid e-mail
            // the result is true whatever the phone field holds; with an invalid one it is
            // whatever validate() returns.
            if (!binding.emailEt.isValid()) {
                return binding.phoneNumberEt.validate()
            }
            return true
        }

    }
}
