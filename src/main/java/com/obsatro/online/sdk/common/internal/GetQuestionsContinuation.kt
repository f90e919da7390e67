/*
 * Fills the report-issue screen with one row per question coming from the fragment's view model.
 * run collects questionsEventFlow while the fragment's view is at least STARTED. Each state is
 * handled as it arrives: Loading shows the progress bar, ShowError shows a toast and navigates
 * back, and Success inflates a row for every question into contentItemsLl and then hides the bar.
 * Each row's radio button sends its clicks to the fragment and carries the question as its tag, as
 * does the row.
 */
package com.obsatro.online.sdk.common.internal

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.constraintlayout.widget.ConstraintLayout
import com.tallerio.components.MyEditText
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.questions.QuestionsViewModel.QuestionsResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.FlowCollector

class GetQuestionsContinuation(private val fragment: ReportIssueFragment) {
    suspend fun run() {
        // repeatOnLifecycle cancels the inner collection when the view drops below STARTED and
        // restarts it when the view returns, so states are collected only in that window.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectQuestionsState(fragment).run()
        }
    }

    class CollectQuestionsState(private val fragment: ReportIssueFragment) {
        suspend fun run() {
            fragment.viewModel.questionsEventFlow.collect(QuestionsStateCollector(fragment))
        }

        class QuestionsStateCollector(private val fragment: ReportIssueFragment) :
            FlowCollector<QuestionsResult> {
            override suspend fun emit(value: QuestionsResult) {
                when (value) {
                    QuestionsResult.Loading -> {
                        // binding is force-unwrapped here and below, so it must be non-null
                        // whenever a state arrives, or a NullPointerException is thrown.
                        fragment.binding!!.progressBar.visibility = View.VISIBLE
                    }

                    is QuestionsResult.ShowError -> {
                        Analytics.showToast(fragment.requireActivity(), value.message)
                        // If navigating back fails, the exception is recorded to Crashlytics
                        // rather than thrown out of emit.
                        try {
                            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }

                    is QuestionsResult.Success -> {
                        // Rows are appended and the container is not cleared first, so a second
                        // Success adds a second set of rows.
                        for (question in value.questions) {
                            val optionsContainer = fragment.binding!!.contentItemsLl
                            // Only the question whose code is exactly "other" gets the layout with
                            // a text field, whose edits go to an OtherTextWatcher for that
                            // question; every other question gets a plain radio row.
                            if (question.questionCode == "other"){
                                val view = (LayoutInflater.from(fragment.context).inflate(
                                    R.layout.questions_text_item, null
                                ) as ConstraintLayout)

                                val text1View = view.findViewById<MyTextView>(R.id.textTv)!!
                                val radioButton = view.findViewById<RadioButton>(R.id.radioRb)!!
                                val editText = view.findViewById<MyEditText>(R.id.text2Tv)!!
                                editText.editText.addTextChangedListener(OtherTextWatcher(fragment, question))
                                question.questionCode?.let { text1View.setTranslatedText(it) }

                                radioButton.tag = question
                                view.tag = question

                                radioButton.setOnClickListener(fragment)
                                optionsContainer.addView(view)
                            }else{
                                val view = (LayoutInflater.from(fragment.context).inflate(
                                    R.layout.questions_radio_button_item, null
                                ) as ConstraintLayout)

                                val text1View = view.findViewById<MyTextView>(R.id.textTv)!!
                                val radioButton = view.findViewById<RadioButton>(R.id.radioRb)!!
                                question.questionCode?.let { text1View.setTranslatedText(it) }

                                radioButton.tag = question
                                view.tag = question

                                radioButton.setOnClickListener(fragment)
                                optionsContainer.addView(view)
                            }

                        }
                        fragment.binding!!.progressBar.visibility = View.GONE
                    }
                }
            }


        }
    }
}
