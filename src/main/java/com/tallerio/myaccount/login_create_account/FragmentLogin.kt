/*
 * Shows the sign-in form and passes its actions to PasswordLoginClickListener and
 * PasswordLoginCoroutine. onCreateView inflates the layout, checks each required child and stores
 * a FragmentLoginBinding. onViewCreated uses that binding to show either the e-mail or the phone
 * input according to PreferenceUtils.hasFeature(107), wire the recover and login taps, prefill the
 * e-mail from the shared account view model and register autofill hints. startLoginFlow starts
 * splashViewModel's data and then launches the login coroutine in the fragment's lifecycleScope.
 * binding is valid only between onCreateView and onDestroyView.
 */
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
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.obsatro.online.sdk.common.internal.LoginHiltFragment
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import com.tallerio.gocharge.databinding.FragmentLoginBinding
import kotlinx.coroutines.launch
import com.obsatro.online.sdk.common.internal.PasswordLoginClickListener
import com.obsatro.online.sdk.common.internal.PasswordLoginCoroutine

class FragmentLogin : LoginHiltFragment() {

    /**
     * Both view models are scoped to the hosting activity, so their state outlives this fragment's
     * view and is shared with other fragments of that activity.
     */
    val accountViewModel: CreateAccountViewModel by activityViewModels()
    val splashViewModel: SplashScreenViewModel by activityViewModels()
    /**
     * Non-null only between onCreateView and onDestroyView, which is the window the binding!!
     * calls below rely on.
     */
    var binding: FragmentLoginBinding? = null
    /**
     * Built once when the fragment is constructed, with codes 0 and 1, and attached again each
     * time the view is recreated.
     */
    var forgotPasswordListener = PasswordLoginClickListener(this, 0)
    var loginListener = PasswordLoginClickListener(this, 1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container, because the fragment manager attaches the
        // returned view.
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        // id of the child view that is looked up next; reported when it is missing
        var missingId = R.id.contentDetails
        // The children are checked in order, and missingId always holds the id about to be looked
        // up. For example, if passwordLl is missing, the chain exits with missingId equal to
        // R.id.passwordLl.
        val contentDetails = ViewBindings.findChildViewById<LinearLayout>(view, R.id.contentDetails)
        if (contentDetails != null) {
            missingId = R.id.emailEt
            val emailEt = ViewBindings.findChildViewById<MyEditText>(view, R.id.emailEt)
            if (emailEt != null) {
                missingId = R.id.forgotPasswordLl
                val forgotPasswordLl = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.forgotPasswordLl)
                if (forgotPasswordLl != null) {
                    missingId = R.id.forgotPasswordTv
                    val forgotPasswordTv = ViewBindings.findChildViewById<MyTextView>(view, R.id.forgotPasswordTv)
                    if (forgotPasswordTv != null) {
                        missingId = R.id.loginButtonBt
                        val loginButtonBt = ViewBindings.findChildViewById<MyButton>(view, R.id.loginButtonBt)
                        if (loginButtonBt != null) {
                            missingId = R.id.passwordEt
                            val passwordEt = ViewBindings.findChildViewById<MyEditText>(view, R.id.passwordEt)
                            if (passwordEt != null) {
                                missingId = R.id.passwordLl
                                val passwordLl = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.passwordLl)
                                if (passwordLl != null) {
                                    missingId = R.id.phoneNumberEt
                                    val phoneNumberEt = ViewBindings.findChildViewById<MyPhoneNumber>(view, R.id.phoneNumberEt)
                                    if (phoneNumberEt != null) {
                                        missingId = R.id.progressBar
                                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                                        if (progressBar != null) {
                                            missingId = R.id.recoverTv
                                            val recoverTv = ViewBindings.findChildViewById<MyTextView>(view, R.id.recoverTv)
                                            if (recoverTv != null) {
                                                // The layout root must be a RelativeLayout,
                                                // otherwise this cast throws.
                                                val rootLayout = view as RelativeLayout
                                                // usernameLl is checked after the root cast, so a
                                                // root of the wrong type throws ClassCastException
                                                // before a missing usernameLl could be reported.
                                                missingId = R.id.usernameLl
                                                val usernameLl =
                                                    ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.usernameLl)
                                                if (usernameLl != null) {
                                                    // Reached only when all eleven children exist.
                                                    val newBinding = FragmentLoginBinding.bind(rootLayout)
                                                    binding = newBinding
                                                    return newBinding.root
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
        // Reached only when some lookup returned null; the exception names the id that was not
        // found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped after super so the view hierarchy can be released; binding!! throws from here
        // until the next onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same flag decides which one of the two identity inputs is visible, so e-mail and
        // phone are never shown together.
        val isMobileBuild = PreferenceUtils.hasFeature(107)
        binding!!.emailEt.setVisibility(
            if (isMobileBuild) View.GONE else View.VISIBLE
        )
        binding!!.phoneNumberEt.setVisibility(
            if (isMobileBuild) View.VISIBLE else View.GONE
        )
        // The recover text, not forgotPasswordTv, carries forgotPasswordListener.
        binding!!.recoverTv.setOnClickListener(forgotPasswordListener)
        binding!!.loginButtonBt.setOnClickListener(loginListener)
        binding!!.passwordEt.setOneValidation(5)
        // Giving the container a click listener makes it clickable, so taps on empty space are
        // consumed there instead of reaching views beneath.
        // The click does nothing, as ClickActionHandler's action 16.
        binding!!.contentDetails.setOnClickListener { }
        // user and its e-mail may each be null, and either case leaves the field as inflated. The
        // e-mail is filled in even when the phone input is the one shown.
        accountViewModel.user?.let { it.getEmail() }?.let {
            binding!!.emailEt.editText.setText(it)
        }

        // The autofill APIs exist only from API 26, so older devices get no hints. On newer ones
        // both fields are marked for autofill and tagged as e-mail and password, which lets an
        // autofill service fill them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (binding!!.emailEt.editText)
                .setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_AUTO)
            (binding!!.passwordEt.editText)
                .setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_AUTO)
            (binding!!.emailEt.editText)
                .setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)
            (binding!!.passwordEt.editText)
                .setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
        }
    }

    companion object {
        /**
         * startData is called before the login coroutine is launched. The coroutine is bound to
         * the fragment's lifecycleScope, so it is cancelled when the fragment itself is destroyed,
         * not merely its view.
         */
        fun startLoginFlow(fragmentLogin: FragmentLogin) {
            fragmentLogin.splashViewModel.startData()
            // PasswordLoginCoroutine is passed as the coroutine's block and receives the fragment
            // it will act on.
            fragmentLogin.lifecycleScope.launch(block = PasswordLoginCoroutine(fragmentLogin))
        }

    }
}
