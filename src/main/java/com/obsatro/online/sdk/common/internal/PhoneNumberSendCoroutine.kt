/*
 * Collects the login view model's state while the phone-insert fragment's view is at least
 * started, and updates the screen for each state. Loading shows the progress view, and Error shows
 * a toast and hides it. Done clears cookies, reports RESULT_OK and finishes the activity. The
 * outer class restarts collection on each start, and the middle class attaches the collector to
 * the state flow.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewModel
import android.app.Activity
import android.view.View
import android.webkit.CookieManager
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberSendCoroutine(private val fragment: PhoneNumberInsertFragment) {
    suspend fun collect(){
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
            PhoneNumberSendStateCollector(fragment).collect()
        }
    }

    class PhoneNumberSendStateCollector(private val fragment: PhoneNumberInsertFragment){
        suspend fun collect() {
            fragment.viewModel.state.collect(PhoneNumberSendResultCollector(fragment))
        }
        class PhoneNumberSendResultCollector(private val fragment: PhoneNumberInsertFragment):
            FlowCollector<LoginWebViewModel.State> {
            override suspend fun emit(value: LoginWebViewModel.State){

                when(value){
                    is LoginWebViewModel.State.Error -> {
                        MessageHelper.showToast(fragment.requireActivity(), value.message)
                        fragment.binding!!.progressBar.rootView.visibility = View.GONE
                    }
                    LoginWebViewModel.State.Done -> {
                        // Cookies are removed before the activity finishes, and passing null means
                        // no completion callback is used.
                        CookieManager.getInstance().removeAllCookies(null)
                        // The activity may already be gone, so both calls are skipped when it is
                        // null.
                        fragment.activity?.setResult(Activity.RESULT_OK)
                        fragment.activity?.finish()
                    }
                    LoginWebViewModel.State.Loading -> {
                        fragment.binding!!.progressBar.rootView.visibility = View.VISIBLE
                    }
                }
            }

        }
    }
}
