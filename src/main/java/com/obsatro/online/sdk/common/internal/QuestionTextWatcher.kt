package com.obsatro.online.sdk.common.internal

import android.text.Editable
import android.text.TextWatcher
import android.widget.RadioButton
import androidx.core.view.forEach
import com.tallerio.api.model.questions.Question
import com.tallerio.gocharge.R

/**
 * The "other" row's text of ReportIssueMobieFragment, as NoteTextWatcher is ReportIssueGireveFragment's:
 * typed text checks only that row, chooses its question and enables send.
 */
class QuestionTextWatcher(private val host: ReportIssueMobieFragment, private val question: Question) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) return
        val binding = host._binding ?: return
        binding.contentItemsLl.forEach {
            it.findViewById<RadioButton>(R.id.radioRb)!!.isChecked = (it.tag as Question).questionCode == "other"
        }
        host.selectedQuestion = question
        binding.sendBt.isEnabled = true
    }
}
