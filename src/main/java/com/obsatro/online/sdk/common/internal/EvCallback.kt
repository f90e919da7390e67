package com.obsatro.online.sdk.common.internal

/**
 * A screen's answer to a card, list or dialog that it handed this callback: the value is whatever
 * the caller reports (a fleet, a contract, a place, a connectivity result).
 */
fun interface EvCallback {
    fun onResult(value: Any?)
}
