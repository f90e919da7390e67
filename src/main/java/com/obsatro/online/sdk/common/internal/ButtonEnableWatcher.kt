/*
 * Keeps the holder fragment's button enabled only while the watched text is non-empty.
 */
package com.obsatro.online.sdk.common.internal

import android.text.Editable
import android.text.TextWatcher

class ButtonEnableWatcher(private val holder: AddEvFragment): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Text alone is not enough: a null ev model keeps the button disabled.
        holder.binding!!.button.isEnabled = holder.ev.model != null && !s.isNullOrEmpty()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

}
