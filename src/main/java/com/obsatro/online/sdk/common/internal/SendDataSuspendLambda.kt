/*
 * Turns the support view model's submit results into UI updates for SendEmailFragment. An error
 * shows a toast and hides the progress bar. Loading shows the progress bar. Success hides it,
 * shows a toast and goes back. repeatOnLifecycle suspends until the view lifecycle is destroyed
 * and restarts the collection each time the view reaches STARTED again.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tallerio.support.SendEmailFragment
import com.tallerio.support.SupportViewModel

suspend fun sendData(fragment: SendEmailFragment) {
    // The collection runs while the view is at least STARTED.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel.submitState.collect {
            when (it) {
                is SupportViewModel.SubmitResult.ShowError -> {
                    Analytics.showToast(fragment.requireActivity(), it.message)
                    // binding!! throws NullPointerException if the fragment's binding has already
                    // been cleared.
                    fragment.binding!!.progressBar.setVisibility(View.GONE)
                }
                SupportViewModel.SubmitResult.LoadingResult -> {
                    fragment.binding!!.progressBar.setVisibility(View.VISIBLE)
                }
                is SupportViewModel.SubmitResult.Success -> {
                    fragment.binding!!.progressBar.setVisibility(View.GONE)
                    Analytics.showToast(fragment.requireActivity(), it.message)

                    // A failure during back navigation is reported to Crashlytics instead of
                    // ending the collection; a null activity makes the call a no-op.
                    try {
                        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }

}
