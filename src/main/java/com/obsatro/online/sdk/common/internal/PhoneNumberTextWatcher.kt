/*
 * TextWatcher for a MyPhoneNumber field that acts only after each edit completes.
 */
package com.obsatro.online.sdk.common.internal

import android.text.Editable
import android.text.TextWatcher

import com.tallerio.components.MyPhoneNumber

class PhoneNumberTextWatcher(private val instance: MyPhoneNumber) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Passes the new text to any registered after-change callback, then clears the field's error
     * state on every edit.
     */
    override fun afterTextChanged(s: Editable?) {
        instance.getAfterTextChanged()?.onAfterTextChanged(s.toString())
        instance.applyErrorState(false)
    }
}
