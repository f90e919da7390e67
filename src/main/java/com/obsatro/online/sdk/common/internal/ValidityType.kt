/*
 * Three validity kinds; ordinals follow declaration order, with ONE_TIME as 0.
 */
package com.obsatro.online.sdk.common.internal

enum class ValidityType {
    ONE_TIME, EXTENDED, UNKNOWN
}
