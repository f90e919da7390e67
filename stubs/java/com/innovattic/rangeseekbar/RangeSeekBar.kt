package com.innovattic.rangeseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Stand-in for the innovattic range seek bar (com.innovattic:range-seek-bar, not served): called
 * members only. It keeps its two thumb values (0..max), draws the track and the selected range, and
 * a finger that drags moves the nearer thumb, telling the listener as the library does (started,
 * value changed, stopped). Values set from code call no listener.
 */
class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface SeekBarChangeListener {
        fun onStartedSeeking()
        fun onStoppedSeeking()
        fun onValueChanged(minThumbValue: Int, maxThumbValue: Int)
    }

    var seekBarChangeListener: SeekBarChangeListener? = null
    var max: Int = 100
    var minThumbValue: Int = 0
        set(value) { field = value.coerceIn(0, max); invalidate() }
    var maxThumbValue: Int = 100
        set(value) { field = value.coerceIn(0, max); invalidate() }

    private val track = Paint().apply { color = Color.LTGRAY; strokeWidth = 8f }
    private val range = Paint().apply { color = Color.rgb(0, 150, 80); strokeWidth = 8f }

    private fun valueAt(x: Float): Int =
        if (width == 0) 0 else ((x / width) * max).toInt().coerceIn(0, max)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val value = valueAt(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> seekBarChangeListener?.onStartedSeeking()
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                if (Math.abs(value - minThumbValue) < Math.abs(value - maxThumbValue)) minThumbValue = value
                else maxThumbValue = value
                seekBarChangeListener?.onValueChanged(minThumbValue, maxThumbValue)
                if (event.actionMasked == MotionEvent.ACTION_UP) seekBarChangeListener?.onStoppedSeeking()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        canvas.drawLine(0f, y, width.toFloat(), y, track)
        canvas.drawLine(width * minThumbValue / max.toFloat(), y, width * maxThumbValue / max.toFloat(), y, range)
    }
}
