/*
 * A checkbox that translates a label key from XML at construction and uses a fixed left padding.
 * setBrandedText puts a brand name into a translated string.
 */
package com.tallerio.components

import android.content.Context
import android.util.AttributeSet
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.GenericKeyValueDao
import com.obsatro.online.sdk.common.internal.HiltCheckBox

class MyCheckBox(context: Context, attrs: AttributeSet?) : HiltCheckBox(context, attrs, 0) {
    var translator: GenericKeyValueDao? = null
    private var translateKey: String? = null

    init {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.MyCheckBox, 0, 0)
        try {
            ta.getString(0)
            translateKey = ta.getString(1)
        } finally {
            ta.recycle()
        }

        // These are raw pixels, not dp, so the visible gap changes with screen density.
        setPadding(40,0,0,0)

        // The translator is still null here, and the label stays unchanged if the lookup returns
        // null.
        translateKey?.let {
            val translationChecked  = BundleUtils.getTranslation(context, it, translator)
            if (translationChecked != null) {
                text = translationChecked
            }
        }
    }

    fun setBrandedText(txt: String?, branded: String?) {
        val translation = BundleUtils.getTranslation(context, txt, translator)
        // Every "XX" in the translation is replaced. A null branded value uses the built-in
        // default name; for example, "Use XX" with null becomes "Use " followed by that name.
        val finalText = translation.replace("XX", branded ?: "Acme.Volt")
        text = finalText
    }
}
