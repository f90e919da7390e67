package com.tallerio.myaccount.login_create_account

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels

import com.tallerio.components.MyButton
import com.tallerio.components.MyEditText
import com.tallerio.components.MyPhoneNumber
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.landingpage.SplashScreenViewModel
import com.obsatro.online.sdk.common.internal.f62
import com.obsatro.online.sdk.common.internal.hq
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.oy0
import com.obsatro.online.sdk.common.internal.tw0
import com.obsatro.online.sdk.common.internal.u7
import com.obsatro.online.sdk.common.internal.vs1
import com.obsatro.online.sdk.common.internal.ws1

/**
 * Login screen. Its binding follows the same lifetime rules: set in onCreateView, null after
 * onDestroyView.
 */
class FragmentLogin : f62() {

    /**
     * Both view models are scoped to the activity, so their state is shared with the other
     * fragments of that activity and survives this fragment.
     */
    val accountViewModel: CreateAccountViewModel by activityViewModels()
    val splashViewModel: SplashScreenViewModel by activityViewModels()
    var binding: hq? = null
    /**
     * These are created with the fragment, not with its view, so the same objects are attached
     * again each time onViewCreated runs.
     */
    var forgotPasswordListener = vs1(this, 0)
    var loginListener = vs1(this, 1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        // id of the child view that is looked up next; reported when it is missing
        var missingId = R.id.contentDetails
        val contentDetails = o14.d1(view, R.id.contentDetails) as LinearLayout?
        if (contentDetails != null) {
            missingId = R.id.emailEt
            val emailEt = o14.d1(view, R.id.emailEt) as MyEditText?
            if (emailEt != null) {
                missingId = R.id.forgotPasswordLl
                val forgotPasswordLl = o14.d1(view, R.id.forgotPasswordLl) as LinearLayoutCompat?
                if (forgotPasswordLl != null) {
                    missingId = R.id.forgotPasswordTv
                    val forgotPasswordTv = o14.d1(view, R.id.forgotPasswordTv) as MyTextView?
                    if (forgotPasswordTv != null) {
                        missingId = R.id.loginButtonBt
                        val loginButtonBt = o14.d1(view, R.id.loginButtonBt) as MyButton?
                        if (loginButtonBt != null) {
                            missingId = R.id.passwordEt
                            val passwordEt = o14.d1(view, R.id.passwordEt) as MyEditText?
                            if (passwordEt != null) {
                                missingId = R.id.passwordLl
                                val passwordLl = o14.d1(view, R.id.passwordLl) as LinearLayoutCompat?
                                if (passwordLl != null) {
                                    missingId = R.id.phoneNumberEt
                                    val phoneNumberEt = o14.d1(view, R.id.phoneNumberEt) as MyPhoneNumber?
                                    if (phoneNumberEt != null) {
                                        missingId = R.id.progressBar
                                        val progressBar = o14.d1(view, R.id.progressBar) as ProgressBar?
                                        if (progressBar != null) {
                                            missingId = R.id.recoverTv
                                            val recoverTv = o14.d1(view, R.id.recoverTv) as MyTextView?
                                            if (recoverTv != null) {
                                                // The layout root must be a RelativeLayout,
                                                // otherwise this cast throws. The root is passed to
                                                // hq twice, once as the root and once as a separate
                                                // field.
                                                val rootLayout = view as RelativeLayout
                                                missingId = R.id.usernameLl
                                                val usernameLl =
                                                    o14.d1(view, R.id.usernameLl) as LinearLayoutCompat?
                                                if (usernameLl != null) {
                                                    val newBinding = hq(
                                                        rootLayout,
                                                        contentDetails,
                                                        emailEt,
                                                        forgotPasswordLl,
                                                        forgotPasswordTv,
                                                        loginButtonBt,
                                                        passwordEt,
                                                        passwordLl,
                                                        phoneNumberEt,
                                                        progressBar,
                                                        recoverTv,
                                                        rootLayout,
                                                        usernameLl,
                                                        3
                                                    )
                                                    binding = newBinding
                                                    return newBinding.a()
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
        // Reports only the first missing view in lookup order. Views after it were never checked.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only one of the e-mail and phone inputs is shown, chosen by the same check as the
        // forgot-password screen.
        val isMobileBuild = tw0.h0(107)
        (binding!!.d as MyEditText).setVisibility(
            if (isMobileBuild) View.GONE else View.VISIBLE
        )
        (binding!!.j as MyPhoneNumber).setVisibility(
            if (isMobileBuild) View.VISIBLE else View.GONE
        )
        (binding!!.l as MyTextView).setOnClickListener(forgotPasswordListener)
        (binding!!.g as MyButton).setOnClickListener(loginListener)
        (binding!!.h as MyEditText).setOneValidation(5)
        // Giving the container a click listener makes it clickable, so taps on empty space are
        // consumed there instead of reaching views beneath.
        view.findViewById<View>(R.id.contentDetails).setOnClickListener(u7.x)
        // The e-mail is pre-filled only when both the shared user and its email are non-null. The
        // phone field is never pre-filled.
        accountViewModel.user?.let { it.email }?.let {
            (binding!!.d as MyEditText).setText(it)
        }

        // The autofill APIs exist from API 26. On older devices this block is skipped and the
        // fields get no hints.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((binding!!.d as MyEditText).findCachedViewById(R.id.editText) as EditText)
                .setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_AUTO)
            ((binding!!.h as MyEditText).findCachedViewById(R.id.editText) as EditText)
                .setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_AUTO)
            ((binding!!.d as MyEditText).findCachedViewById(R.id.editText) as EditText)
                .setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)
            ((binding!!.h as MyEditText).findCachedViewById(R.id.editText) as EditText)
                .setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
        }
    }

    companion object {
        /**
         * startData is called on the splash view model before the second step is started. The
         * fragment is passed in explicitly because this is a companion function with no instance
         * of its own.
         */
        fun startLoginFlow(fragmentLogin: FragmentLogin) {
            fragmentLogin.splashViewModel.startData()
            oy0.I0(
                o14.q1(fragmentLogin),
                null,
                ws1(fragmentLogin, null),
                3
            )
        }

    }
}
