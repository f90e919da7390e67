/*
 * Sealed set of screen states: idle, loading, or an error carrying a message.
 */
package com.obsatro.online.sdk.common.internal

sealed class ScreenState {
    class Idle : ScreenState()

    class Loading : ScreenState()

    class Error(
        @JvmField val message: String
    ) : ScreenState()
}
