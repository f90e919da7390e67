/*
 * Sorts detected card types so that brands whose code starts with either prefix come before the
 * others.
 */
package com.obsatro.online.sdk.common.internal

import java.util.Comparator

// Cards whose brand code starts with "plcc" or "cbcc" are ordered first
internal class ConnectorTypeComparator : Comparator<DetectedCardType> {
    override fun compare(
        card1: DetectedCardType, card2: DetectedCardType
    ): Int {
        // Each flag is taken from the other card: a matching card1 gives compareValues(false,
        // true), which is negative and puts card1 first.
        val isCard1DinersOrAmex =
            card2.cardBrand.code.startsWith("plcc")
                    || card2.cardBrand.code.startsWith("cbcc")
        val isCard2DinersOrAmex =
            card1.cardBrand.code.startsWith("plcc")
                    || card1.cardBrand.code.startsWith("cbcc")

        return compareValues(isCard1DinersOrAmex, isCard2DinersOrAmex)
    }
}
