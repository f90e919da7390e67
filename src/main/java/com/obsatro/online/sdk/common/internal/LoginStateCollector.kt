/*
 * Turns login events into UI changes. LoggedIn hands the data over and finishes the activity,
 * Loading shows progress, CloseWebView starts two follow-up coroutines, and OpenNextStep adds a
 * follow-up fragment. Each value is cast to LoginEvent, and fragment.binding must be non-null
 * whenever a view-touching event arrives.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import android.webkit.CookieManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.tallerio.gocharge.R
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LoginStateCollector<T>(private val fragment: LoginWebViewFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val event = value as LoginWebViewModel.LoginEvent
        when (event) {
            is LoginWebViewModel.LoginEvent.LoggedIn -> {
                // Login finished: hand the result over and close the activity.
                fragment.binding!!.webView.visibility = View.GONE
                val activity = fragment.requireActivity()
                val data: String = event.data
                if (activity != null) {
                    LoginResultHandler.handle(activity, data)
                }
                // Cookies are cleared only after the result handler has received the data; the
                // null callback means completion is not reported.
                CookieManager.getInstance().removeAllCookies(null)
                val hostActivity = fragment.activity
                // -1 is Activity.RESULT_OK, so the caller sees a successful result before finish.
                hostActivity?.setResult(-1)
                val finishingActivity = fragment.activity
                finishingActivity?.finish()
            }
            LoginWebViewModel.LoginEvent.Loading -> {
                fragment.binding!!.progressBar.visibility = View.VISIBLE
            }
            LoginWebViewModel.LoginEvent.CloseWebView -> {
                fragment.binding!!.webView.visibility = View.GONE
                val loginFragment = fragment
                val model = loginFragment.viewModel
                // The view model coroutine runs in viewModelScope and outlives the fragment's
                // view, while the fragment coroutine stops with the fragment's lifecycle; neither
                // waits for the other.
                model.viewModelScope.launch(block = LoginViewModelCoroutine(model))
                loginFragment.lifecycleScope.launch(block = LoginFragmentCoroutine(loginFragment))
            }
            LoginWebViewModel.LoginEvent.OpenNextStep -> {
                val activity = fragment.requireActivity()
                val newFragment: Fragment = LoginFollowUpFragment()
                if (activity != null) {
                    // Add the fragment only if none with the same tag is there yet.
                    val tag: String = LoginFollowUpFragment::class.java.name
                    // Repeated OpenNextStep events therefore add at most one LoginFollowUpFragment
                    // while it is still attached.
                    if (activity.supportFragmentManager.findFragmentByTag(tag) == null) {
                        val supportFragmentManager = activity.supportFragmentManager
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.add(R.id.nav_host_fragment, newFragment, tag)
                        // The back stack entry lets back navigation remove the follow-up fragment
                        // again.
                        transaction.addToBackStack(null)
                        transaction.commit()
                    }
                }

            }
        }
    }

}
