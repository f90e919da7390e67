/*
 * Shows a web sign-in page in a WebView and reacts to the URLs it finishes loading. onCreateView
 * binds the progress bar and web view into binding. onViewCreated clears cookies, enables
 * JavaScript, installs a WebViewClient and then loads either the sign-in page or, when the view
 * model reports a signed-in user, the logout page. When a page carrying an OAuth code finishes,
 * the code goes to viewModel.login and a coroutine watches isLoading: it shows the progress bar
 * while loading and clears cookies and finishes the activity once loading ends. binding is valid
 * only between onCreateView and onDestroyView, which also cancels that coroutine.
 */
package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.tallerio.gocharge.R
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginWebViewFragment : LoginWebViewHiltFragment() {

    /**
     * Scoped to the hosting activity, so its state outlives this fragment's view.
     */
    val viewModel: LoginWebViewModel by activityViewModels<LoginWebViewModel>()
    /**
     * Set in onCreateView and cleared in onDestroyView; each binding!! here assumes the view
     * exists.
     */
    var binding: LoginWebViewBinding? = null


    /**
     * Hides the progress bar and loads the sign-in page; used at start and after a registration or
     * error response.
     */
    private fun loadLoginPage() {
        binding!!.progressBar.visibility = View.GONE
        binding!!.webView.loadUrl(loginUrl)
    }


    companion object{
        /**
         * Clears all cookies, reports RESULT_OK and closes the host activity; while the fragment
         * is detached, the activity steps are skipped.
         */
        fun clearCookiesAndFinish(this2: LoginWebViewFragment) {
            CookieManager.getInstance().removeAllCookies(null)
            this2.activity?.setResult(Activity.RESULT_OK)
            this2.activity?.finish()
        }
    }

    /**
     * Coroutine following the login's loading state; while it is active, further codes are
     * ignored.
     */
    private var logoutJob: Job? = null
    /**
     * Built on each read, so it always uses the view model's current language.
     */
    private val loginUrl: String
        get() = "https://id.sso.example/" + "oauth2/login.php?" +
            "response_type=code&" +
            "client_id=CLIENT_ID&" +
            "lang=${viewModel.language}&" +
            "state=prod"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_login_salvador_caetano, container, false)
        // Bind the child views, reporting the first one that is missing.
        var missingId = R.id.progressBar
        val progressBar = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.progressBar)
        if (progressBar != null) {
            missingId = R.id.webView
            val webView = ViewBindings.findChildViewById<WebView>(view, R.id.webView)
            if (webView != null) {
                return LoginWebViewBinding(view as ConstraintLayout, progressBar, webView).also { binding = it }.root
            }
        }
        // Names the first missing view, so a missing progress bar is reported even if the web view
        // is also absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Stops the loading watcher before binding is cleared, because the watcher writes to
        // binding.
        logoutJob?.cancel()
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Follows where the sign-in goes (LoginStateCollector) while the view is started.
        lifecycleScope.launch(block = PartnerLoginCoroutine(this))

        // Starts each sign-in without cookies from an earlier session.
        CookieManager.getInstance().removeAllCookies(null)
        binding!!.webView.settings.setSupportMultipleWindows(true)
        binding!!.webView.settings.javaScriptEnabled = true
        binding!!.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding!!.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // A page load can finish after the fragment is removed; such loads are ignored.
                if(!isAdded)return
                // The first matching branch wins, so any URL containing "login" is left as it is,
                // even if it also matches a later pattern.
                when {
                    url.contains("login") -> {
                        //stays here
                    }

                    url.contains("/user/registration/response") -> {
                        if(isAdded) {
                            Analytics.showMessageWithButton(context, null, "goChargeLogin_register_ok", "general_openEmail", EmailSupportClickListener(this@LoginWebViewFragment, 0))
                            loadLoginPage()
                        }
                    }

                    url.contains("logout") -> {
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    }
                    url.contains("recover") -> {}

                    url.contains("/oauth2/response?code=") -> {

                        // Splitting on the prefix and on "&" puts the code at index 1, e.g.
                        // ".../oauth2/response?code=abc&state=x" gives ["...", "abc", "state=x"].
                        val urlCode = url.split("/oauth2/response?code=", "&")

                        // With no code at index 1, or with a watcher still running, the login is
                        // skipped, so a repeated page load does not log in twice.
                        urlCode.getOrNull(1)?.takeIf { logoutJob?.isActive != true }?.let { code ->
                            viewModel.login(code)
                            logoutJob = lifecycleScope.launch {

                                viewModel.isLoading.collect { isloading ->
                                    if (isloading) {
                                        binding!!.progressBar.visibility = View.VISIBLE
                                    }
                                    else {
                                        // Once loading is false, cookies are cleared and the
                                        // activity finishes with RESULT_OK.
                                        clearCookiesAndFinish(this@LoginWebViewFragment)
                                    }
                                }
                            }
                        }

                    }

                    // An error response sends the user back to the sign-in page.
                    url.contains("/response?error=") -> {
                        loadLoginPage()
                    }
                }
            }

        }

        // When already signed in, the logout page loads first; a finished URL containing "logout"
        // then closes the activity.
        if(!viewModel.isLoggedIn){
            loadLoginPage()
        } else {
            binding!!.webView.loadUrl("https://id.sso.example/oauth2/logout.php?" +
                    "response_type=code&" +
                    "client_id=CLIENT_ID&" +
                    "lang=pt&" +
                    "state=publicpage")
        }

    }

    override fun onStop() {
        super.onStop()
    }

}
