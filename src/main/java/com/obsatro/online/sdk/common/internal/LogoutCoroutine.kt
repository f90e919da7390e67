/*
 * Collects the account view model's UI events while the fragment's view is at least started, and
 * starts collecting again each time the view starts. An error shows a toast and hides the progress
 * bar, Cleared shows the progress bar, and Idle hands over to LogoutListener.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.myaccount.AccountDetailsFragment
import com.tallerio.myaccount.MyAccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun AccountDetailsFragment.logoutCoroutine() = viewLifecycleOwner.repeatOnLifecycle(
    Lifecycle.State.STARTED){
    viewModel.uiEvents.collect {
        when (it) {
            is MyAccountViewModel.ActionState.ShowError -> {
                val activity = requireActivity()
                if (activity != null) {
                    Analytics.MessageUtilsInstance.showToast(activity, it.message)
                }
                // binding is assumed present because collection runs only while the view is
                // started.
                binding!!.progressBar.visibility = View.GONE
            }

            MyAccountViewModel.ActionState.Cleared -> {
                binding!!.progressBar.visibility = View.VISIBLE
            }

            MyAccountViewModel.ActionState.Idle -> {
                // Idle: signed out; the stored session goes and the app starts again from the
                // splash (which opens the sign-in), on the main thread.
                val context = requireContext()
                // Launched outside the view's lifecycle, so stopping the view does not cancel it.
                GlobalScope.launch(Dispatchers.Main) {
                    LogoutListener(context, context).onUpdate()
                }
            }
        }
    }
}
