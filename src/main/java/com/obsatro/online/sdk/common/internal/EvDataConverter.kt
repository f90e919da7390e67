package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.location.Location
import com.tallerio.api.model.ChargerFavourite
import com.tallerio.api.model.Ev
import com.tallerio.api.model.FilterMap
import com.tallerio.api.model.Geometry
import com.tallerio.api.model.Notifications
import com.tallerio.components.MyTextView
import com.obsatro.online.sdk.common.location.LatLng
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.round

object EvDataConverter {

    /**
     * Shared by every encode and decode here. Unknown keys are skipped and loosely quoted input is
     * accepted. With explicitNulls off, null properties are left out when encoding and missing
     * nullable ones decode as null.
     */
    val json =
        Json {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
        }

    /**
     * Matches an optional sign, digits with an optional fraction and an optional exponent, e.g.
     * "-1.5e3" or ".75".
     */
    private val possibleEnergyUnitsParser = Pattern.compile("[-+]?[0-9]*\\.?[0-9]+([eE][-+]?[0-9]+)?")

    /**
     * Returns charger from the list of favourite chargers serialized to a string.
     * @param [favourites] string charger from the list of favourite chargers.
     * @return List<[ChargerFavourite]>.
     */
    fun decodeFavourites(favourites: String): List<ChargerFavourite> {
        // Malformed input throws a serialization exception rather than returning an empty list.
        return json.decodeFromString(favourites)
    }

    /**
     * Returns a Json string from the given list of favourite chargers.
     * @param [favourites] list of favourite chargers.
     * @return [String].
     */
    fun encodeFavourites(favourites: List<ChargerFavourite>): String {
        return json.encodeToString(favourites)
    }

    /**
     * Returns [Ev] from the list of [Ev] serialized to a string.
     * @param [evs] string of from the list of [Ev].
     * @return List<[Ev]>.
     */
    fun decodeEvs(evs: String): List<Ev> {
        return json.decodeFromString(evs)
    }


    /**
     * Returns a Json string from the given list of [Ev].
     * @param [evs] list of [Ev].
     * @return [String].
     */
    fun encodeEvs(evs: List<Ev>): String {
        return json.encodeToString(evs)
    }

    /**
     * Returns a Json string from the given [FilterMap] object.
     * @param [filterMap] object of [FilterMap].
     * @return [String].
     */
    fun encodeFilterMap(filterMap: FilterMap): String {
        return json.encodeToString(filterMap)
    }

    /**
     * Returns a List<[String]> from the given string of [String].
     * @param [strings] string of [String].
     * @return List<[String]>.
     */
    fun decodeStringList(strings: String): List<String> {
        return json.decodeFromString(strings)
    }

    /**
     * Returns a Json string from the given [Notifications] object.
     * @param [notifications] object of [Notifications].
     * @return [String].
     */
    fun encodeNotifications(notifications: Notifications): String {
        return json.encodeToString(notifications)
    }




    /**
     * Formats the given number of seconds into days, hours and minutes in long format
     */
    fun formatDuration(durationStr: Double?, context: MyTextView?): String {
        if (context == null || durationStr == null) return ""
        // Fractional seconds are dropped.
        val duration = durationStr.toLong()
        // 86400 is the number of seconds in a day.
        val seconds = 86400L
        val days = duration / seconds

        val remainder = (duration - days * seconds).toInt()
        val hours = remainder / 3600
        val minutes = (remainder - hours * 3600) / 60

        val string = StringBuilder()
        // A day or more shows whole days only, and %2d pads a single digit with a leading space.
        // For example, 90000 s gives " 1" plus the singular day text.
        if (days != 0L) {
            return "${String.format("%2d", days)} ${
                context.translate(if (days == 1L) "general_day" else "general_days")
            }"
        }
        // 5400 s gives "1", the short hour text, "30" and the short minute text. 3600 s gives "1",
        // a space and the singular hour text. Under an hour only minutes show, so 59 s gives 0.
        if (hours != 0) {
            string.append(String.format("%01d", hours))
                .append(if (minutes != 0) context.translate("general_hour_h") else " " + context.translate(if (hours == 1) "general_hour" else "general_hours"))
            if (minutes != 0)
                string.append(String.format("%02d", minutes) + context.translate("general_min_m"))

        } else
            string.append("$minutes ${context.translate("general_min")}")
        return string.toString()
    }

    /**
     * Formats the given number of seconds into days, hours and minutes in short format
     */
    fun formatShortDuration(durationStr: Double?, context: MyTextView?): String {
        if (context == null || durationStr == null) return ""
        val duration = durationStr.toLong()
        val seconds = 86400L
        val days = duration / seconds

        val remainder = (duration - days * seconds).toInt()
        val hours = remainder / 3600
        val minutes = (remainder - hours * 3600) / 60

        // Same layout as formatDuration, except that under one minute shows 1 rather than 0.
        return when {
            days != 0L -> {
                "${String.format("%2d", days)} ${
                    context.translate(if (days == 1L) "general_day" else "general_days")
                }"
            }
            hours != 0 -> {
                val string = StringBuilder()
                string.append(String.format("%01d", hours))
                    .append(if (minutes != 0) context.translate("general_hour_h") else " " + context.translate(if (hours == 1) "general_hour" else "general_hours"))
                if (minutes != 0)
                    string.append(String.format("%02d", minutes) + context.translate("general_min_m"))
                string.toString()
            }
            else -> "${if (minutes == 0) 1 else minutes} ${context.translate("general_min")}"
        }
    }

    fun formatNumber(context: Context?, number: Number?): String {
        var numberTxt = ""
        // This test goes through Float. Whole values beyond Int range, such as 3e9, fail
        // isIntegerValue but pass here, so they still get no decimals.
        val isAWholeNumber = (((number?.toFloat())?.rem(1)) == 0f)
        if (context != null && number != null) {
            numberTxt = if (isAWholeNumber) {
                formatNumberWithDigits(context = context, number = number)
            } else {
                // Other values get at most two decimals, e.g. 2.456 gives "2.46" and 2.5 gives
                // "2.5".
                if (isIntegerValue(number)) formatNumberWithDigits(context = context, number = number) else formatNumberWithDigits(context = context, number = number, digits = 2)
            }
        }

        return numberTxt
    }

    /**
     * A null context gives "" and a null number gives "-".
     */
    fun formatNumberWithDigits(context: Context?, number: Number?, digits: Int? = 0): String {
        if (context == null) {
            return ""
        } else if (number == null) {
            return "-"
        }
        // The first configured locale sets grouping for integer values, e.g. 1234 gives "1,234"
        // under an English locale.
        val currentLocale: Locale? =
            if (context.resources.configuration.locales.get(0) != null) {
                context.resources.configuration.locales.get(0)
            } else {
                null
            }

        var format: String

        if (currentLocale != null) {
            val numberFormat = NumberFormat.getNumberInstance(currentLocale)
            format = numberFormat.format(number)
        } else {
            format = number.toString()
        }

        // Non-integer values are reformatted with "###" plus one "#" per digit. This replaces the
        // locale text, drops trailing zeros and applies no grouping, e.g. 1234.5 with 2 digits
        // gives "1234.5".
        if (!isIntegerValue(number) && digits != null) {
            if (digits == 2) format = String.format("%.02f", number)
            val sb = StringBuilder("###")
            if (digits != 0) {
                sb.append(".")
                for (i in 1..digits) {
                    sb.append("#")
                }
            }
            val decimalFormat = DecimalFormat(sb.toString())
            format = decimalFormat.format(number)

        }
        return format
    }

    /**
     * @param context Context
     * @param number The number to be formatted
     * @param digits The number of decimal places
     * @param currencyTxt The currency given in ISO 4217 code. ("EUR")
     */
    fun formatCurrency(context: Context?, number: Number?, digits: Int, currencyTxt: String?): String {
        // A null number is formatted as 0, so a price always renders instead of "-".
        val numberText = formatNumberWithDigits(context = context, number = number ?: 0, digits = digits)

        // Three-letter text is taken as an ISO 4217 code and replaced by its symbol, and
        // Currency.getInstance throws IllegalArgumentException for an unknown code. Any other text
        // is appended as given, directly after the number.
        return "$numberText${(if (currencyTxt?.length == 3) Currency.getInstance(currencyTxt).symbol else currencyTxt)}"
    }

    /**
     * @param context Context
     * @param number The number to be formatted
     */
    fun formatCurrencyNumber(context: Context?, number: Number?, currencyTxt: String?): String {
        val numberText = formatNumber(context = context, number = number ?: 0)

        return "$numberText${(if (currencyTxt?.length == 3) Currency.getInstance(currencyTxt).symbol else currencyTxt)}"
    }

    /**
     * @param number The number to be checked
     * @return true if is an Integer number
     */
    fun isIntegerValue(number: Number?) = number?.toInt()?.toFloat() == number?.toFloat()


    /**
     * Converts an evio Geometry object to a TTSdk LatLng object
     * */
    fun geometryToLatLng(geometry: Geometry?): LatLng? {
        // Coordinates are stored longitude first, then latitude, and the list needs at least two
        // entries.
        return geometry?.coordinates?.let {
            LatLng(it[1], it[0])
        }
    }

    /**
     * Converts an evio Geometry object to a GmsSdk LatLng object
     * */
    fun geometryToGmsLatLng(geometry: Geometry?): com.google.android.gms.maps.model.LatLng? {
        // Same longitude-first order as geometryToLatLng.
        return geometry?.coordinates?.let {
            com.google.android.gms.maps.model.LatLng(it[1], it[0])
        }
    }

    /**
     * Converts an evio Geometry object to an evio LatLng object
     * */
    fun geometryToEvLatLng(geometry: Geometry?): com.tallerio.api.model.LatLng? {
        return geometry?.coordinates?.let {
            com.tallerio.api.model.LatLng(it[1], it[0])
        }
    }

    /**
     * Converts an evio Geometry object to an android Location object
     * */
    fun geometryToLocation(geometry: Geometry?): Location? {
        // Index 1 is latitude and index 0 longitude, as in the other geometry conversions.
        return geometry?.coordinates?.let {
            Location("").apply {
                latitude = it[1]
                longitude = it[0]
            }
        }
    }

    /**
     * Converts an evio LatLng object to an android Location object
     * */
    fun evLatLngToLocation(evLatLng: com.tallerio.api.model.LatLng?): Location? {
        return evLatLng?.let {
            Location("").apply {
                latitude = it.latitude
                longitude = it.longitude
            }
        }
    }

    /**
     *  Rounds a double to the specified places
     */
    fun roundTo(value: Double, places: Int): Double {
        // roundTo(3.14159, 2) scales by 100 to 314.159, rounds to 314 and divides back to 3.14.
        // Zero or negative places round to a whole number, and halves round to even.
        var multiplyingFactor = 1.0
        repeat(places) { multiplyingFactor *= 10 }
        return round(value * multiplyingFactor) / multiplyingFactor
    }

    /**
     * Converts an evio LatLng object to an evio Geometry object
     * */
    fun latLngToGeometry(latLng: com.tallerio.api.model.LatLng?): Geometry? {
        return latLng?.let {
            // Longitude goes first, so geometryToEvLatLng reads the same point back.
            Geometry(listOf(it.longitude, it.latitude))
        }
    }

    /**
     * Converts an evio LatLng object to an TTSdk LatLng object
     * */
    fun toSdkLatLng(latLng: com.tallerio.api.model.LatLng?): com.obsatro.online.sdk.common.location.LatLng? {
        return latLng?.let {
            com.obsatro.online.sdk.common.location.LatLng(it.latitude, it.longitude)
        }
    }

    /**
     * Converts an Android Location object to an evio LatLng object
     * */
    fun locationToEvLatLng(location: Location?): com.tallerio.api.model.LatLng? {
        return location?.let {
            com.tallerio.api.model.LatLng(it.latitude, it.longitude)
        }
    }

    /**
     * Converts a TTSdk LatLng object to an evio LatLng object
     * */
    fun sdkLatLngToEvLatLng(sdkLatLng: com.obsatro.online.sdk.common.location.LatLng?): com.tallerio.api.model.LatLng? {
        return sdkLatLng?.let {
            com.tallerio.api.model.LatLng(it.latitude, it.longitude)
        }
    }

}
