/*
 * Collects the support view model's showState while the fragment's view is at least STARTED,
 * cancelling below STARTED and restarting on return, and mirrors it on the progress bar. ShowError
 * hides it, EmptyState shows it, and IdleState hides it and then clicks the driver card.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.support.SupportFragment
import com.tallerio.support.SupportViewModel

internal suspend fun SupportFragment.getQuestions() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.showState.collect { state ->
                when (state) {
                    is SupportViewModel.QuestionsResult.ShowError -> {
                        // ShowError only hides the progress bar; no error text is displayed here.
                        binding!!.progressBar.visibility = View.GONE
                    }
                    SupportViewModel.QuestionsResult.EmptyState -> {
                        binding!!.progressBar.visibility = View.VISIBLE
                    }

                    SupportViewModel.QuestionsResult.IdleState -> {
                        binding!!.progressBar.visibility = View.GONE
                        // IdleState hides the progress bar and then opens the first topic (the
                        // driver's card) through performClick().
                        binding!!.cardDriverCv.performClick()
                    }
                }
            }
        }
}
