/*
 * When text is typed into an answer field, this checks the row whose question code is "other" and
 * unchecks every other row in the host's contentItemsLl list. It also records the watched question
 * as the host's selection and enables the send button. Clearing the text changes none of this. The
 * host's binding must be non-null, and each row must carry a Question tag and a radioRb view.
 */
package com.obsatro.online.sdk.common.internal

import android.text.Editable
import android.text.TextWatcher
import android.widget.RadioButton
import com.tallerio.api.model.questions.Question
import com.tallerio.gocharge.R

class OtherTextWatcher(val host: ReportIssueFragment, val question: Question) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (!s.isNullOrEmpty()) {
            val binding = host.binding!!

            binding.contentItemsLl.run {
                val viewCount = childCount
                for (index in 0 until viewCount) {
                    val view = getChildAt(index)
                    val radioButton: RadioButton = view.findViewById(R.id.radioRb)!!
                    // Only a row whose tag's questionCode equals "other" ends up checked.
                    radioButton.isChecked = (view.tag as Question).questionCode == "other"
                }

                host.selectedQuestion = question
                host.binding!!.sendBt.isEnabled = true
            }
        }
    }
}
