package com.tallerio.components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.c72
import com.obsatro.online.sdk.common.internal.fm5
import com.obsatro.online.sdk.common.internal.o14

class MyButton(context: Context, attrs: AttributeSet): c72(context, attrs, 0) {
    private var translator: fm5? = null
    var translateKey: String? = null

    init {
        // Uses the MyTextView styleable, so the button takes the same translation attributes.
        // Index 6 holds the key.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.MyTextView, 0, 0)
        try {
            ta.getString(5)
            translateKey = ta.getString(6)
        } finally {
            ta.recycle()
        }

        translateKey?.let { applyTranslateKey(it) }
        // Fixed height of 45dp converted to pixels, e.g. 45 × density 2.0 = 90 px.
        height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            45f,
            context.resources.displayMetrics
        ).toInt()
    }

    fun applyTranslateKey(key: String) {
        translateKey = key
        text = o14.z1(context, key, translator)
    }
}
