/*
 * Shows exactly zero as "%" and truncates other values, e.g. 12.9 gives "12".
 */
package com.obsatro.online.sdk.common.internal

class PercentValueFormatter : ValueFormatterBase() {

    override fun format(value: Float): String {
        return if (value == 0f) "%" else value.toInt().toString()
    }

}
