/*
 * The fragment builds its binding in onCreateView, asks the activity-scoped view model for the
 * questions of type RATING_QUESTIONS in onViewCreated, and collects questionsEventFlow on the
 * view's lifecycle. Each Success stores a mutable copy of the questions and inflates a row per
 * question into contentItemsLl, an error shows a toast, and the progress bar follows the Loading
 * state. The binding is shared by the collector, row and onDestroyView, so it must be set before
 * onViewCreated runs.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.api.model.questions.Question
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentRatingBinding
import com.tallerio.questions.QuestionsViewModel
import kotlinx.coroutines.launch
import me.zhanghai.android.materialratingbar.MaterialRatingBar

/**
 * Rates a finished session (QuestionsActivity.start): one row of stars for each rating question
 * and a comment; send (AddPhotoClickListener, action 6) sends the rated rows
 * (rateConnectionStation). A row's bar is tagged true once it is rated.
 */
class RatingFragment : Fragment() {
    /**
     * Scoped to the host activity, so the question and send results are shared with the activity
     * and its other fragments.
     */
    val viewModel: QuestionsViewModel by activityViewModels()

    /**
     * Null before onCreateView and after onDestroyView; only valid while the view exists.
     */
    var binding: FragmentRatingBinding? = null

    /**
     * Null until the first Success result, then replaced by a fresh copy on each Success.
     */
    var questions: MutableList<Question>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRatingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.sendBt.setOnClickListener(AddPhotoClickListener(this, 6))
        viewModel.getQuestions(RATING_QUESTIONS)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below, so no UI work runs while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.questionsEventFlow.collect { result ->
                    val binding = binding ?: return@collect
                    // Only Loading shows the bar; Success, errors and any other result hide it.
                    binding.progressBar.visibility = if (result == QuestionsViewModel.QuestionsResult.Loading) View.VISIBLE else View.GONE
                    when (result) {
                        is QuestionsViewModel.QuestionsResult.Success -> {
                            questions = result.questions.toMutableList()
                            // Rows follow the order of the result's list, one per question.
                            result.questions.forEach { binding.contentItemsLl.addView(row(it)) }
                        }
                        is QuestionsViewModel.QuestionsResult.ShowError -> Analytics.showToast(requireActivity(), result.message)
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * The question's text (child 0) and its stars (child 1), tagged with the question's id.
     */
    private fun row(question: Question): View =
        layoutInflater.inflate(R.layout.item_rating_question, binding!!.contentItemsLl, false).apply {
            // The tag is the question's id, not the Question itself.
            tag = question.id
            findViewById<MyTextView>(R.id.textTv)!!.setTranslatedText(question.questionCode)
            findViewById<MaterialRatingBar>(R.id.ratingRb)!!.setOnRatingBarChangeListener { bar, _, _ -> bar.tag = true }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the collector stops touching views; row would then throw at binding!!.
        binding = null
    }

    companion object {
        const val DEFAULT_INDEX = 0

        // The rating questions' type; the report types are "003" and "004" ("001" the reasons to stop).
        const val RATING_QUESTIONS = "002"
    }
}
