/*
 * Builds the issue-report question list from the fragment's view model events, collecting only
 * while the view is at least STARTED. Loading shows the progress bar, an error shows a toast and
 * navigates back, and success inflates one row per question into contentItemsLl before hiding the
 * bar. Each row and its radio button are tagged with the question object, and the fragment is the
 * click listener for every button. The row whose code is "other" uses a layout with an editable
 * field, which is stored in fragment.textField and watched by NoteTextWatcher.
 */
package com.obsatro.online.sdk.common.internal

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.components.MyEditText
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.questions.QuestionsViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics

class GetQuestionsGireveCoroutine(private val fragment: ReportIssueGireveFragment) {

    suspend fun run() {
        val lifeCycleOwner = fragment.viewLifecycleOwner
        lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.questionsEventFlow.collect { result ->
                when (result) {

                    QuestionsViewModel.QuestionsResult.Loading -> {
                        // binding is nullable, so the !! here and below throws if it is null when
                        // an event arrives.
                        fragment.binding!!.progressBar.visibility = (View.VISIBLE)
                    }

                    is QuestionsViewModel.QuestionsResult.ShowError -> {
                        Analytics.showToast(fragment.requireActivity(), result.message)
                        fragment.activity?.let {
                            // An exception from back navigation is recorded in Crashlytics instead
                            // of crashing, which leaves the user on this screen.
                            try {
                                it.onBackPressedDispatcher?.onBackPressed()
                            } catch (ex: Exception){
                                FirebaseCrashlytics.getInstance().recordException(ex)
                            }

                        }
                    }

                    is QuestionsViewModel.QuestionsResult.Success -> {
                        // Rows are appended in the order the questions arrive in the result.
                        result.questions.forEach {
                            if (it.questionCode != "other") {

                                val itemView: ConstraintLayout =
                                    LayoutInflater.from(fragment.context)
                                        .inflate(R.layout.questions_radio_button_item, null) as ConstraintLayout
                                // The !! lookups require both row layouts to contain textTv and
                                // radioRb, and the "other" layout to also contain text2Tv.
                                val textView =
                                    itemView.findViewById<MyTextView>(R.id.textTv)!!
                                val radioButton = itemView.findViewById<RadioButton>(R.id.radioRb)!!

                                // The label is set from questionCode through setTranslatedText,
                                // and a null code leaves the label as inflated.
                                it.questionCode?.let { it1 -> textView.setTranslatedText(it1) }
                                // Both the button and the row carry the question, so a listener
                                // that receives either view can read the question back.
                                radioButton.tag = it
                                itemView.tag = it

                                radioButton.setOnClickListener(fragment)
                                fragment.binding!!.contentItemsLl.addView(itemView)

                            }else{
                                // The "other" option also carries a free text field
                                val itemView: ConstraintLayout =
                                    LayoutInflater.from(fragment.context)
                                        .inflate(R.layout.questions_text_item, null) as ConstraintLayout
                                val textView =
                                    itemView.findViewById<MyTextView>(R.id.textTv)!!
                                val radioButton = itemView.findViewById<RadioButton>(R.id.radioRb)!!
                                var textTv = itemView.findViewById<MyEditText>(R.id.text2Tv)!!

                                // Only one text field is kept. If several questions had the code
                                // "other", the last one inflated wins.
                                fragment.textField = textTv
                                // The watcher receives the fragment and this "other" question,
                                // which ties the typed note to that question.
                                textTv?.editText?.addTextChangedListener(NoteTextWatcher(fragment, it))

                                it.questionCode?.let { it1 -> textView.setTranslatedText(it1) }
                                radioButton.tag = it
                                itemView.tag = it

                                radioButton.setOnClickListener(fragment)
                                fragment.binding!!.contentItemsLl.addView(itemView)

                            }

                        }
                        // Runs after every row is added, so the bar disappears only once the list
                        // is complete.
                        fragment.binding!!.progressBar.visibility = (View.GONE)
                    }
                }
            }
        }
    }
}
