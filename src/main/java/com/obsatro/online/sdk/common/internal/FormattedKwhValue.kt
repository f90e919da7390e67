/*
 * Formats a float: 0 shows "kWh", and other values truncate, so 7.9 gives "7".
 */
package com.obsatro.online.sdk.common.internal

class FormattedKwhValue : ValueFormatterBase() {
    override fun formatValue(f: Float): String {
        return if (f == 0F) "kWh" else f.toInt().toString()
    }
}
