/*
 * Driving chevron screen position as two fractions, each required at construction to lie in
 * 0.0..1.0 inclusive.
 */
package com.obsatro.online.sdk.map.driving

import androidx.annotation.Keep

@Keep
data class ChevronScreenPosition(val x: Double, val y: Double) {

    init {
        // Example: (0.5, 1.0) passes, while x = 1.2 throws IllegalArgumentException with this
        // message.
        require(x in MIN_VALUE..MAX_VALUE) { "Value out of range" }
        require(y in MIN_VALUE..MAX_VALUE) { "Value out of range" }
    }

    companion object {
        private const val MIN_VALUE = 0.0
        private const val MAX_VALUE = 1.0
    }
}
