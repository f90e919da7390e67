package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.widget.TextView
import kotlinx.serialization.json.Json
import java.text.NumberFormat
import java.util.Locale

/**
 * The app's JSON settings for what it keeps in preferences, and its number formats.
 */
object FormatUtils {
    @JvmField
    val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    /**
     * Number formats of the app's text components, in the device's locale.
     */
    object Numbers {
        private fun decimals(min: Int, max: Int): NumberFormat =
            NumberFormat.getNumberInstance(Locale.getDefault()).apply {
                minimumFractionDigits = min
                maximumFractionDigits = max
            }

        /**
         * A duration in seconds, e.g. 3900 gives "1h 05min" and 600 gives "10min".
         */
        @JvmStatic
        fun formatDuration(seconds: Double, view: TextView): String {
            val minutes = Math.round(seconds / 60).toInt()
            val hours = minutes / 60
            return if (hours > 0) String.format(Locale.US, "%dh %02dmin", hours, minutes % 60)
            else "${minutes}min"
        }

        /**
         * A number with at most two decimals, e.g. 12.5 gives "12.5".
         */
        @JvmStatic
        fun formatNumber(context: Context, value: Number): String = decimals(0, 2).format(value.toDouble())

        /**
         * A number with exactly the given decimals, e.g. 12.5 with 2 gives "12.50".
         */
        @JvmStatic
        fun formatDecimals(context: Context, value: Number, decimalPlaces: Int): String =
            decimals(decimalPlaces, decimalPlaces).format(value.toDouble())

        /**
         * An amount with the given decimals and its currency, e.g. "12.50 €".
         */
        @JvmStatic
        fun formatAmount(context: Context, value: Number, decimalPlaces: Int, currency: String): String =
            formatDecimals(context, value, decimalPlaces) + " " + currency

        @JvmStatic
        fun formatAmount(context: Context, value: Number, currency: String): String = formatAmount(context, value, 2, currency)
    }
}
