/*
 * Turns each CreateAccountViewModel.UiState collected by CreateAccountFragment into UI: a toast, a
 * message, the progress bar, or navigation to the verification screen on success. Every state
 * except ShowMessage reads the fragment's binding, so the collector relies on running only while
 * the view exists, as registerUser's repeatOnLifecycle arranges.
 */
package com.tallerio.myaccount.login_create_account

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.navigation.findNavController
import com.tallerio.components.MyButton
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.Analytics
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(private val fragment: CreateAccountFragment) :
    FlowCollector<CreateAccountViewModel.UiState> {

    override suspend fun emit(value: CreateAccountViewModel.UiState) {
        when (value) {
            is CreateAccountViewModel.UiState.ShowToast -> {
                // Hides f after the toast, ending the spinner shown by Loading.
                Analytics.showToast(fragment.requireActivity(), value.message)
                (fragment.binding!!.f as ProgressBar).visibility = View.GONE
            }

            CreateAccountViewModel.UiState.Loading -> {
                (fragment.binding!!.f as ProgressBar).visibility = View.VISIBLE
            }

            is CreateAccountViewModel.UiState.Success -> {
                // Both branches go to the same destination with different extras: when feature 107
                // is on, the prefix and number from A go as var4 and var5; otherwise the success
                // message goes as var1.
                when (PreferenceUtils.hasFeature(107)) {
                    true -> {
                        fragment.binding!!.run {
                            val bundle = Bundle().apply {
                                putString("var4", A.getCountryCode())
                                putString("var5", A.getNumber())
                            }
                            (u as MyButton).run {
                                // The NavController is found through u's view hierarchy, so u must
                                // still be attached.
                                findNavController().navigate(
                                    R.id.action_createAccountFragment_to_verificationCodeFragment,
                                    bundle
                                )
                            }
                        }
                    }

                    false -> {
                        (fragment.binding!!.u as MyButton).run {
                            findNavController().navigate(
                                R.id.action_createAccountFragment_to_verificationCodeFragment,
                                Bundle().apply {
                                    putString("var1", value.message)
                                }
                            )
                        }
                    }
                }
                (fragment.binding!!.f as ProgressBar).visibility = View.GONE
            }

            is CreateAccountViewModel.UiState.ShowMessage -> {
                // ShowMessage leaves f as it is, so a progress bar shown by Loading stays visible.
                Analytics.showMessage(fragment.requireContext(), value.message)
            }
        }
    }
}
