package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.myaccount.ChangePasswordFragment
import com.tallerio.myaccount.MyAccountViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each ActionResult from the saves flow while the fragment's view is at least STARTED.
 */
internal class ChangePasswordViewCollector(
    private val fragment: ChangePasswordFragment,
) {

    private class ChangePasswordResultCollector(
        private val fragment: ChangePasswordFragment,
    ) {

        class ChangePasswordStateHandler(
            private val fragment: ChangePasswordFragment,
        ) : FlowCollector<MyAccountViewModel.ActionResult> {

            override suspend fun emit(value: MyAccountViewModel.ActionResult) {
                when (value) {
                    is MyAccountViewModel.ActionResult.Success -> {
                        val activityContext = fragment.requireActivity()
                        RecyclerViewUtil.BindingManager(activityContext, value.message)
                        // binding!! throws if the binding is null when a result arrives.
                        fragment.binding!!.progressBar.visibility = View.GONE

                        fragment.context?.let {
                            // Both token keys are written before the activity restart below.
                            StringHelper.writeStringValue(it, "evio_api_token")
                            StringHelper.writeStringValue(it, "evio_api_refresh_token")
                        }

                        fragment.requireActivity().run {
                            val intent = android.content.Intent(
                                this,
                                com.tallerio.landingpage.SplashScreenActivity::class.java,
                            )
                            // CLEAR_TASK together with NEW_TASK starts the splash screen in a
                            // fresh task and drops the old back stack, and finish() then ends this
                            // activity.
                            intent.flags = android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                    is MyAccountViewModel.ActionResult.ShowError -> {
                        val activityContext = fragment.requireActivity()
                        RecyclerViewUtil.BindingManager(activityContext, value.message)
                        fragment.binding!!.progressBar.visibility = View.GONE
                    }
                    // Deleting only shows the progress bar, and Success and ShowError hide it
                    // again.
                    MyAccountViewModel.ActionResult.Deleting -> {
                        fragment.binding!!.progressBar.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    suspend fun run() {
        // Collection runs while the view is STARTED, is cancelled below that, and restarts as a
        // new collect on return.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.value.saves.collect(
                ChangePasswordResultCollector
                    .ChangePasswordStateHandler(fragment),
            )
        }
    }
}
