/*
 * Caps and formats text typed into a MyEditText's inner field, based on each input type that
 * MyEditText lists, then tells it the text changed. Type 1 limits input to eight characters and
 * adds a dash after the fourth as text grows. Type 3 limits it to nine.
 */
package com.obsatro.online.sdk.common.internal

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.tallerio.components.MyEditText
import com.tallerio.gocharge.R

class PhoneTextWatcher(
    private val editText: MyEditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        editText.inputTypes.forEach {
            when (it) {
                1 -> {
                    // Typing a ninth character gives length 9, so the last one is dropped; setText
                    // re-enters this watcher with length 8.
                    if (s != null && s.length == 9) {
                        (editText.findCachedViewById(R.id.editText) as EditText)
                            .setText(s.subSequence(0, s.length - 1).toString())
                    } else {
                        // before == 0 means characters were only added, so deleting back past the
                        // dash doesn't add it again; typing "1234" becomes "1234-".
                        if (before == 0) {
                            if (s?.length == 4) {

                                (editText.findCachedViewById(R.id.editText) as EditText)
                                    .setText("$s-")
                            }
                        }
                        // This shadows the field and puts the caret at the end after the text may
                        // have been replaced.
                        val editText = editText.findCachedViewById(R.id.editText) as EditText
                        editText.setSelection(editText.text.length)
                    }
                }

                3 -> {
                    if (s != null) {
                        // A tenth character is dropped; unlike type 1, this branch doesn't move
                        // the caret.
                        if (s.length == 10) {
                            (editText.findCachedViewById(R.id.editText) as EditText)
                                .setText(s.subSequence(0, s.length - 1).toString())
                        }
                    }
                }
            }
        }


        // Runs on every call, including the re-entrant ones caused by setText above, so it may
        // fire more than once per keystroke.
        editText.onTextUpdated()

    }

    override fun afterTextChanged(s: Editable?) {

    }
}
