package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import com.tallerio.support.SupportFragment
import com.tallerio.support.SupportViewModel

internal suspend fun SupportFragment.getQuestions() {
        o14.d2(viewLifecycleOwner, Lifecycle.State.STARTED) {
            viewModel.submitState.a { state ->
                when (state) {
                    is SupportViewModel.QuestionsResult.ErrorState -> {
                        // binding!! throws if the binding is null when a state arrives.
                        binding!!.progressBar.visibility = View.GONE
                    }
                    SupportViewModel.QuestionsResult.EmptyState -> {
                        // EmptyState shows the progress bar.
                        binding!!.progressBar.visibility = View.VISIBLE
                    }

                    SupportViewModel.QuestionsResult.IdleState -> {
                        binding!!.progressBar.visibility = View.GONE
                        // IdleState hides the progress bar and then fires j's click listener
                        // through performClick().
                        binding!!.j.performClick()
                    }
                }
            }
        }
}
