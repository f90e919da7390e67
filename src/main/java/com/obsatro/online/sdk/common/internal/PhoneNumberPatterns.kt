package com.obsatro.online.sdk.common.internal

import java.util.regex.Pattern

/**
 * A phone number: 9 to 14 digits, with any separators around them.
 */
internal object PhoneNumberPatterns {
    val PHONE_NUMBER_PATTERN: Pattern = Pattern.compile("^\\D*(\\d\\D*){9,14}$")
}
