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
import com.obsatro.online.sdk.common.internal.bs1
import com.obsatro.online.sdk.common.internal.n65
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.q6
import com.obsatro.online.sdk.common.internal.r92
import com.obsatro.online.sdk.common.internal.tw0
import com.obsatro.online.sdk.common.internal.vw2
import com.obsatro.online.sdk.common.internal.zv5

/**
 * Fragment whose views live in binding only between onCreateView and onDestroyView; listeners set
 * here read binding!! and throw if they fire after onDestroyView.
 */
class VerificationCodeForgotPasswordFragment : r92() {

    companion object{
        const val DEFAULT_INDEX = 0
    }

    private var binding: bs1?= null
    var recoveryTarget: String ?= null
    var recoveryContact: String ?= null
    var recoveryMethod :String ?= null

    private val viewModel by activityViewModels<CreateAccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments is null or a key is absent, the matching field stays null; the keys must
        // match those written by whoever builds the arguments.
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
        val arrowBackBt = o14.d1(view, R.id.arrowBackBt) as ImageView?
        if (arrowBackBt != null) {
            // missingId is reassigned before each lookup, so the exception names the first lookup
            // that returned null.
            missingId = R.id.codeMet
            val codeMet = o14.d1(view, R.id.codeMet) as MyEditText?
            if (codeMet != null) {
                missingId = R.id.confirmPasswordMet
                val confirmPasswordMet = o14.d1(view, R.id.confirmPasswordMet) as MyEditText?
                if (confirmPasswordMet != null) {
                    missingId = R.id.linearLayout2
                    val linearLayout2 = o14.d1(view, R.id.linearLayout2) as LinearLayout?
                    if (linearLayout2 != null) {
                        missingId = R.id.myScrollView
                        val myScrollView = o14.d1(view, R.id.myScrollView) as ScrollView?
                        if (myScrollView != null) {
                            missingId = R.id.newPasswordMet
                            val newPasswordMet = o14.d1(view, R.id.newPasswordMet) as MyEditText?
                            if (newPasswordMet != null) {
                                missingId = R.id.nextBt
                                val nextBt = o14.d1(view, R.id.nextBt) as MyButton?
                                if (nextBt != null) {
                                    missingId = R.id.passwordDetailsPdV
                                    val passwordDetailsPdV = o14.d1(view, R.id.passwordDetailsPdV) as PasswordDetailsView?
                                    if (passwordDetailsPdV != null) {
                                        missingId = R.id.progressBar
                                        val progressBar = o14.d1(view, R.id.progressBar) as ProgressBar?
                                        if (progressBar != null) {
                                            missingId = R.id.resendCodeTv
                                            val resendCodeTv = o14.d1(view, R.id.resendCodeTv) as MyTextView?
                                            if (resendCodeTv != null) {
                                                missingId = R.id.subTitle
                                                val subTitle = o14.d1(view, R.id.subTitle) as MyTextView?
                                                if (subTitle != null) {
                                                    missingId = R.id.title
                                                    val title = o14.d1(view, R.id.title) as MyTextView?
                                                    if (title != null) {
                                                        missingId = R.id.touchInterceptor
                                                        val touchInterceptor = o14.d1(view, R.id.touchInterceptor) as FrameLayout?
                                                        if (touchInterceptor != null) {
                                                            // Built only when all thirteen lookups are non-null;
                                                            // argument order must follow bs1's constructor, and
                                                            // a root that is not a RelativeLayout throws
                                                            // ClassCastException.
                                                            val verificationBinding = bs1(view as RelativeLayout,
                                                                arrowBackBt, codeMet, confirmPasswordMet, linearLayout2,
                                                                myScrollView, newPasswordMet, nextBt, passwordDetailsPdV,
                                                                progressBar, resendCodeTv, subTitle, title, touchInterceptor)
                                                            binding = verificationBinding
                                                            return verificationBinding.a()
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
        // Reports the resource name rather than the bare integer id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so views are released here.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isPhone = tw0.h0(107)
        // True selects the phone wording, false the email wording.
        val translationKey = if (isPhone) "recoverPassword_subTitle_phone" else "recoverPassword_subTitle_email"
        (binding!!.k as MyTextView).setTranslatedText(translationKey)

        (binding!!.d as MyEditText).setInterceptorClick(binding!!.j as FrameLayout)
        (binding!!.h as MyEditText).setInterceptorClick(binding!!.j as FrameLayout)
        (binding!!.e as MyEditText).setInterceptorClick(binding!!.j as FrameLayout)

        binding!!.c.setOnClickListener(zv5(this, 0))

        (binding!!.d as MyEditText).getEditText().addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Each of the three watchers recomputes the same state, so g's enabled flag always
                // reflects the latest contents of all fields.
                binding!!.g.setEnabled(passwordsMatch())
            }
        })

        (binding!!.h as MyEditText).getEditText().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // g is updated first, then the password details view receives the same text.
                binding!!.g.setEnabled(passwordsMatch())
                (binding!!.n as PasswordDetailsView).setText(editable.toString())
            }
        })

        // Any exception from vw2.a is swallowed so that the listeners set up below are still
        // attached.
        try {
            vw2.a(requireActivity(), q6(this, 18))
        } catch (ignored: Exception) { }

        (binding!!.e as MyEditText).getEditText().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                binding!!.g.setEnabled(passwordsMatch())
            }
        })

        binding!!.g.setOnClickListener(zv5(this, 1))

        // Fills the code field with a code received by SMS
        n65.a.a(requireActivity(), object : n65.a {
            // Writing the code here triggers d's text watcher, which re-evaluates whether g is
            // enabled.
            override fun a(code: String?) { (binding!!.d as MyEditText).setText(code) }
        })
    }

    /**
     * True only when the inputs of h and e are equal.
     */
    private fun passwordsMatch(): Boolean {
        val code = (binding!!.h as MyEditText).getInputText()
        val pass = (binding!!.e as MyEditText).getInputText()
        // Kotlin's == calls equals, so contents are compared, not references, and null is handled
        // without throwing.
        return code == pass
    }

}
