/*
 * Parses base-10 text to Long or Int without throwing, returning null for empty text, a lone sign,
 * any non-digit character or a value outside the type's range. throwInvalidNumber builds the
 * NumberFormatException a caller can raise instead.
 */
package com.obsatro.online.sdk.common.internal

fun String.parseLongOrNull(): Long? {
    val len = this.length
    if (len == 0) {
        return null
    }
    val firstChar = this[0]
    var start: Int
    val isNegative: Boolean
    val limit: Long
    // Any first character below '0' is treated as a sign; only '-' and '+' pass, and a string that
    // is just a sign is rejected.
    if (firstChar < '0') {
        if (len == 1) return null
        start = 1
        when (firstChar) {
            '-' -> {
                isNegative = true
                limit = Long.MIN_VALUE
            }

            '+' -> {
                isNegative = false
                // Positive input is bounded by -MAX_VALUE, so "9223372036854775807" parses but
                // "9223372036854775808" returns null.
                limit = -Long.MAX_VALUE
            }

            else -> return null
        }
    } else {
        start = 0
        isNegative = false
        limit = -Long.MAX_VALUE
    }

    // Digits are accumulated negatively so that MIN_VALUE fits
    var limitForMaxRadix = -256204778801521550L
    var result = 0L
    while (start < len) {
        // Character.digit also accepts non-ASCII Unicode decimal digits, so those parse as well.
        val digit = Character.digit(this[start], 10)
        if (digit < 0) return null
        // On the first crossing the threshold is replaced by limit / 10 and rechecked; any
        // crossing after that fails.
        if (result < limitForMaxRadix) {
            if (limitForMaxRadix != -256204778801521550L) return null
            limitForMaxRadix = limit / 10
            if (result < limitForMaxRadix) return null
        }
        result *= 10
        // Checking against limit + digit keeps result * 10 - digit from passing limit without
        // overflowing. Example for Int "-2147483648": -214748364 * 10 = -2147483640, limit + 8 =
        // -2147483648, so 8 is subtracted to give MIN_VALUE.
        if (result < limit + digit) return null
        result -= digit
        start++
    }
    // Negation happens only for unsigned or '+' input, where result never drops below -MAX_VALUE.
    return if (isNegative) result else -result
}

fun String.parseIntOrNull(): Int? {
    val len = this.length
    if (len == 0) {
        return null
    }
    val firstChar = this[0]
    val start: Int
    val isNegative: Boolean
    val limit: Int
    if (firstChar < '0') {
        if (len == 1) return null
        start = 1
        when (firstChar) {
            '-' -> {
                isNegative = true
                limit = Int.MIN_VALUE
            }
            '+' -> {
                isNegative = false
                limit = -Int.MAX_VALUE
            }
            else -> return null
        }
    } else {
        start = 0
        isNegative = false
        limit = -Int.MAX_VALUE
    }
    // Digits are accumulated negatively so that MIN_VALUE fits
    var limitForMaxRadix = -59652323
    var result = 0
    var i = start
    while (i < len) {
        val digit = Character.digit(this[i].toInt(), 10)
        if (digit < 0) return null
        if (result < limitForMaxRadix) {
            if (limitForMaxRadix != -59652323) return null
            limitForMaxRadix = limit / 10
            if (result < limitForMaxRadix) return null
        }
        result *= 10
        if (result < limit + digit) return null
        result -= digit
        i++
    }
    return if (isNegative) result else -result
}

fun throwInvalidNumber(input: String): Nothing {
    throw NumberFormatException("Invalid number format: '$input'")
}
