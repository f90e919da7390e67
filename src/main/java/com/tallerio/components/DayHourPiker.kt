package com.tallerio.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.obsatro.online.sdk.common.internal.HiltLinearLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The start day and hour of a priced charge (the comparator's and the charger details' start
 * time): it holds the chosen start and shows it; its listener hears of a new start.
 */
class DayHourPiker(context: Context, attrs: AttributeSet?) : HiltLinearLayout(context, attrs) {

    /**
     * The comparator hears of every new start; the charger details' scheduling hears of a day and
     * hour the user picks and of the picker opened or closed.
     */
    interface OnDayHourPikerListener {
        fun onDateChanged(startDateTime: Calendar) {}
        fun onSelectionChanged(fromGesture: Boolean) {}
        fun onDateSelected(calendar: Calendar) {}
        fun onExpanded(expanded: Boolean) {}
    }

    var calendar: Calendar? = null
        private set
    private var listener: OnDayHourPikerListener? = null
    private val dateTv = TextView(context).also { addView(it) }

    init {
        // A picker shows the current day and hour until another is chosen.
        setStartDate(Calendar.getInstance())
    }

    fun setOnDayHourPikerListener(listener: OnDayHourPikerListener) {
        this.listener = listener
    }

    fun setStartDate(start: Calendar) {
        calendar = start
        dateTv.text = SimpleDateFormat("EEE dd/MM HH:mm", Locale.getDefault()).format(start.time)
        listener?.onDateChanged(start)
        listener?.onSelectionChanged(false)
    }

    /**
     * The chosen day and hour as the service takes a date (UTC, ISO 8601).
     */
    fun getDateToSendToServer(): String? = calendar?.let {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(it.time)
    }

    /**
     * The earliest start, in milliseconds since the epoch.
     */
    fun setStartDate(startMillis: Long) {
        setStartDate(Calendar.getInstance().apply { timeInMillis = startMillis })
    }
}
