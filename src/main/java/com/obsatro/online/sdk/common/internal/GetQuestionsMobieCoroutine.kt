/*
 * Drives the report-issue question list from the view model's question event flow. The outer
 * coroutine ties collection to the fragment's view lifecycle, and the inner one subscribes a
 * collector. The collector turns each event into UI changes on the fragment: an error shows a
 * toast and navigates back, loading shows the progress bar, and a success inflates one selectable
 * row per question and then hides the bar. The collector writes into the fragment's binding and
 * its textInput field, so the binding must be set while events arrive.
 */
package com.obsatro.online.sdk.common.internal

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tallerio.components.MyEditText
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.questions.QuestionsViewModel.QuestionsResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class GetQuestionsMobieCoroutine(
    private val fragment: ReportIssueMobieFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val owner = fragment.viewLifecycleOwner
        // repeatOnLifecycle runs the collection while the view is at least STARTED, cancels it
        // when the view drops below that state and starts it again on return, so the flow is
        // collected afresh after each stop.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, CollectQuestionsCoroutine(fragment))
    }
    
    class CollectQuestionsCoroutine(private val fragment: ReportIssueMobieFragment) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val defaultValue = ReportIssueMobieFragment.DEFAULT_VALUE
            val events = fragment.viewModel.questionsEventFlow
            val collector = QuestionsCollector(fragment)
            // Suspends until the flow completes or the lifecycle-bound scope cancels it.
            events.collect(collector)
        }
    
        class QuestionsCollector(private val fragment: ReportIssueMobieFragment) : FlowCollector<QuestionsResult> {
            override suspend fun emit(value: QuestionsResult) {
                if (value is QuestionsResult.ShowError) {
                    Analytics.showToast(fragment.requireActivity(), value.message)
    
                    try {
                        // Any exception while navigating back is recorded to Crashlytics instead
                        // of propagating out of the collector.
                        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                    } catch (ex: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                } else if (value == QuestionsResult.Loading) {
                    fragment._binding!!.progressBar.visibility = View.VISIBLE
                } else if (value is QuestionsResult.Success) {
                    value.questions.forEach { question ->
                        if (question.questionCode.equals("other")) {
                            fragment._binding!!.contentItemsLl.addView(
                                (LayoutInflater.from(fragment.context).inflate(R.layout.questions_text_item, null) as ConstraintLayout).apply {
                                    // Get the views of the inflated item layout
                                    val titleTV = findViewById<MyTextView>(R.id.textTv)!!
                                    val radioBtn = findViewById<RadioButton>(R.id.radioRb)!!
                                    // With several "other" questions, textInput ends up pointing
                                    // at the field of the last one inflated.
                                    fragment.textInput = findViewById<MyEditText>(R.id.text2Tv)
                                    fragment.textInput?.editText?.addTextChangedListener(QuestionTextWatcher(fragment, question))
                                    // Set the loaded data to the views.
                                    question.questionCode?.let { titleTV.setTranslatedText(it) }
                                    // The question is tagged on both the radio button and the row,
                                    // so the fragment, set as click listener below, can tell which
                                    // question was chosen.
                                    radioBtn.tag = question
                                    tag = question
                                    radioBtn.setOnClickListener(fragment)
                                }
                            )
                        }
                        else {
                            fragment._binding!!.contentItemsLl.addView(
                                (LayoutInflater.from(fragment.context).inflate(R.layout.questions_radio_button_item, null) as ConstraintLayout).apply {
                                    // Get the views of the inflated item layout
                                    val titleTV = findViewById<MyTextView>(R.id.textTv)!!
                                    val radioBtn = findViewById<RadioButton>(R.id.radioRb)!!
                                    // Set the loaded data to the views.
                                    question.questionCode?.let { titleTV.setTranslatedText(it) }
                                    radioBtn.tag = question
                                    tag = question
                                    radioBtn.setOnClickListener(fragment)
                                }
                            )
                        }
                    }
                    // Runs once, after every row has been appended, not once per question.
                    fragment._binding!!.progressBar.visibility = View.GONE
                }
            }
        }
    }
}
