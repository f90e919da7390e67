package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import com.tallerio.support.SendEmailFragment
import com.tallerio.support.SupportViewModel

suspend fun sendData(fragment: SendEmailFragment) {
    // The collection runs inside CommonUtils.repeatOnLifecycle, tied to the view lifecycle owner
    // and STARTED.
    CommonUtils.repeatOnLifecycle(fragment.viewLifecycleOwner, Lifecycle.State.STARTED) {
        fragment.viewModel.showState.collect {
            when (it) {
                is SupportViewModel.SubmitResult.ErrorResult -> {
                    ToastUtils.showToast(fragment.requireActivity(), it.message)
                    // binding!! throws if the fragment's binding is null when a state arrives.
                    fragment.binding!!.progressBar.setVisibility(View.GONE)
                }
                SupportViewModel.SubmitResult.LoadingResult -> {
                    fragment.binding!!.progressBar.setVisibility(View.VISIBLE)
                }
                is SupportViewModel.SubmitResult.SuccessResult -> {
                    fragment.binding!!.progressBar.setVisibility(View.GONE)
                    ToastUtils.showToast(fragment.requireActivity(), it.message)

                    // A failure while going back is recorded, not rethrown, so the collector keeps
                    // running. A null activity or dispatcher skips the call.
                    try {
                        fragment.activity?.onBackPressedDispatcher?.b()
                    } catch (e: Exception) {
                        ErrorReporter.getInstance().recordException(e)
                    }
                }
            }
        }
    }

}
