/*
 * Shows a text one more character at a time on the main thread, every delayMs milliseconds, and
 * calls the callback once the whole text is visible.
 */
package com.tallerio.components

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class Typewriter(context: Context?, attrs: AttributeSet?) : AppCompatTextView(context!!, attrs) {

    private lateinit var stringBuilder: CharSequence
    private var delayMs: Long = 80L
    private var index = 0
    private val handler = Handler(Looper.getMainLooper())
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            // index is read before it is incremented: for "ab" this shows "", "a", "ab", then
            // index reaches 3 and onComplete fires.
            text = stringBuilder.subSequence(0, index++)
            if (index <= stringBuilder.length) {
                handler.postDelayed(this, delayMs)
            } else {
                callback?.onComplete()
            }
        }
    }
    interface TypingCallback {
        fun onComplete()
    }

    private var callback: TypingCallback? = null

    /**
     * Only affects steps posted after the call; the default is 80 ms.
     */
    fun setCharacterDelay(delay: Long) {
        delayMs = delay
    }
}
