/*
 * Lists four instruction formats; @Keep protects the constants from shrinking and renaming.
 */
package com.obsatro.online.sdk.routing.route.calculation

import androidx.annotation.Keep

/**
 * Instruction types.
 */
@Keep
public enum class InstructionsType {
    NONE,
    CODED,
    TEXT,
    TAGGED
}
