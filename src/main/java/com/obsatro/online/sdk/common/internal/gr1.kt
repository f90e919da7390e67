package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.widget.TextView
import kotlinx.serialization.json.Json
import java.text.NumberFormat
import java.util.Locale

/**
 * The app's JSON settings for what it keeps in preferences, and its number formats.
 */
object gr1 {
    @JvmField
    val b: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    /**
     * Number formats of the app's text components, in the device's locale.
     */
    object a_4 {
        private fun decimals(min: Int, max: Int): NumberFormat =
            NumberFormat.getNumberInstance(Locale.getDefault()).apply {
                minimumFractionDigits = min
                maximumFractionDigits = max
            }

        /**
         * A duration in seconds, e.g. 3900 gives "1h 05min" and 600 gives "10min".
         */
        @JvmStatic
        fun i(seconds: Double, view: TextView): String {
            val minutes = Math.round(seconds / 60).toInt()
            val hours = minutes / 60
            return if (hours > 0) String.format(Locale.US, "%dh %02dmin", hours, minutes % 60)
            else "${minutes}min"
        }

        /**
         * A number with at most two decimals, e.g. 12.5 gives "12.5".
         */
        @JvmStatic
        fun j(context: Context, value: Number): String = decimals(0, 2).format(value.toDouble())

        /**
         * A number with exactly the given decimals, e.g. 12.5 with 2 gives "12.50".
         */
        @JvmStatic
        fun k(context: Context, value: Number, decimalPlaces: Int): String =
            decimals(decimalPlaces, decimalPlaces).format(value.toDouble())

        /**
         * An amount with the given decimals and its currency, e.g. "12.50 €".
         */
        @JvmStatic
        fun l(context: Context, value: Number, decimalPlaces: Int, currency: String): String =
            k(context, value, decimalPlaces) + " " + currency

        @JvmStatic
        fun m(context: Context, value: Number, currency: String): String = l(context, value, 2, currency)
    }
}
