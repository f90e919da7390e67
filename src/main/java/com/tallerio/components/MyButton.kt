/*
 * A button that takes a translation key from the MyTextView styleable, shows its translated text
 * and fixes its height at 45dp.
 */
package com.tallerio.components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.GenericKeyValueDao
import com.obsatro.online.sdk.common.internal.HiltButton

class MyButton(context: Context, attrs: AttributeSet): HiltButton(context, attrs, 0) {
    /**
     * This is still null while init runs, so the translation done during construction never uses a
     * translator. Calling applyTranslateKey after setting it translates again.
     */
    @JvmField
    var translator: GenericKeyValueDao? = null
    var translateKey: String? = null

    init {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.MyTextView, 0, 0)
        try {
            ta.getString(5)
            translateKey = ta.getString(6)
        } finally {
            ta.recycle()
        }

        translateKey?.let { applyTranslateKey(it) }
        // Converts 45dp to pixels for the current screen; for example, density 2.0 gives 90
        // pixels.
        height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            45f,
            context.resources.displayMetrics
        ).toInt()
    }

    fun applyTranslateKey(key: String) {
        translateKey = key
        text = BundleUtils.getTranslation(context, key, translator)
    }
}
