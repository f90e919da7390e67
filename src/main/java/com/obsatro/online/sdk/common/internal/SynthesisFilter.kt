/*
 * Three fixed filter choices, held as enum constants with no data or behavior of their own.
 */
package com.obsatro.online.sdk.common.internal

enum class SynthesisFilter {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE
}
