/*
 * Drives the notifications screen from the view model's closeEvents flow. Collection runs only
 * while the fragment's view lifecycle is at least STARTED; it is cancelled on stop and restarted
 * on the next start.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.myaccount.MyAccountViewModel
import com.tallerio.myaccount.NotificationsFragment

class NotificationsFetchCoroutine(private val fragment: NotificationsFragment) {
/**
 * fetch suspends until the view lifecycle is destroyed, so it must be launched from a coroutine
 * tied to the fragment.
 */
suspend fun fetch() = fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    fragment.viewModel.closeEvents.collect { state ->
        when (state) {
            is MyAccountViewModel.NotificationsState.ShowError -> {
                MessageHelper.showToast(fragment.requireActivity(), state.message)
                // binding is read with !!, so a state arriving after the view binding is cleared
                // throws here and in the other branches.
                fragment.binding!!.progressBar.root.visibility = View.GONE
                fragment.dismissBackCallback()
            }
            MyAccountViewModel.NotificationsState.Loading -> {
                fragment.binding!!.progressBar.root.visibility = View.VISIBLE
            }
            is MyAccountViewModel.NotificationsState.Success -> {
                fragment.notifications = state.notifications
                fragment.bindNotifications()
                // The snapshot is encoded only when the stored list is non-null, so a null list
                // keeps the previous snapshot.
                fragment.notifications?.let { fragment.snapshot = FilterMapJsonConverter.encodeNotifications(it) }
                fragment.binding!!.progressBar.root.visibility = View.GONE
            }
        }
    }
}
}
