package com.obsatro.online.sdk.common.internal

/**
 * A single method, so a lambda can supply the equality rule.
 */
internal fun interface EqualityChecker {

    /**
     * Returns true if given [ContextMarker] instances
     * should be considered equal or treated as such.
     */
    fun test(
        input: ContextMarker,
        target: ContextMarker
    ): Boolean
}
