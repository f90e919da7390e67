/*
 * Collects the view model's saves flow while the fragment's view is at least STARTED and turns
 * each ActionResult into UI. Success and ShowError both toast the message and hide the progress
 * bar, and Deleting shows it. Success also removes the two stored API tokens from default shared
 * preferences, then relaunches the splash screen as a new task and finishes the current activity.
 * The class is itself a suspend function taking a CoroutineScope, so a caller starts it once from
 * a coroutine.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.myaccount.ChangePasswordFragment
import com.tallerio.myaccount.MyAccountViewModel
import android.widget.Toast
import androidx.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ChangePasswordViewCollector(
    private val fragment: ChangePasswordFragment,
) : suspend (CoroutineScope) -> Unit {

    private class ChangePasswordResultCollector(
        private val fragment: ChangePasswordFragment,
    ) {

        class ChangePasswordStateHandler(
            private val fragment: ChangePasswordFragment,
        ) : FlowCollector<Any?> {

            /**
             * Values that match none of the three branches are dropped without effect, since this
             * when has no else.
             */
            override suspend fun emit(value: Any?) {
                when (value) {
                    is MyAccountViewModel.ActionResult.Success -> {
                        val activityContext = fragment.requireActivity()
                        Toast.makeText(activityContext, value.message, Toast.LENGTH_LONG).show()
                        fragment.binding!!.progressBar.visibility = View.GONE

                        // commit, unlike apply, writes the removal synchronously, so it has
                        // finished before startActivity runs.
                        fragment.context?.let {
                            // Both token keys are cleared before the activity restart below.
                            PreferenceManager.getDefaultSharedPreferences(it).edit()
                                .remove("evio_api_token").remove("evio_api_refresh_token").commit()
                        }

                        fragment.requireActivity().run {
                            val intent = android.content.Intent(
                                this,
                                com.tallerio.landingpage.SplashScreenActivity::class.java,
                            )
                            // CLEAR_TASK only takes effect together with NEW_TASK; the pair
                            // discards the existing task, so Back cannot return to the account
                            // screens.
                            intent.flags = android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                    is MyAccountViewModel.ActionResult.ShowError -> {
                        val activityContext = fragment.requireActivity()
                        Toast.makeText(activityContext, value.message, Toast.LENGTH_LONG).show()
                        fragment.binding!!.progressBar.visibility = View.GONE
                    }
                    MyAccountViewModel.ActionResult.Deleting -> {
                        fragment.binding!!.progressBar.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on the next start; invoke returns only once the view lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.saves.collect(
                ChangePasswordResultCollector
                    .ChangePasswordStateHandler(fragment),
            )
        }
    }
}
